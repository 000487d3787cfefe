/*
 * Binds a list of saved favorites to RecyclerView rows showing title, artist, release date and a
 * thumbnail loaded from its URL by Glide. No list exists until setFavList supplies one, and until
 * then getItemCount reports zero rows. Tapping a row opens VideoActivity with the entry's video
 * URL and title as the "link" and "title" extras. Tapping a row's delete icon asks for
 * confirmation, queues the database delete on the disk executor, and removes the row from the
 * in-memory list at once. removeItem, restoreItem and getFavorites work on that same list object.
 */
package com.symevio.itunesmusicvideos.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.symevio.itunesmusicvideos.R;
import com.symevio.itunesmusicvideos.db.FavEntity;
import com.symevio.itunesmusicvideos.db.FavoriteDatabase;
import com.symevio.itunesmusicvideos.ui.VideoActivity;
import com.symevio.itunesmusicvideos.util.AppExecutors;
import com.symevio.itunesmusicvideos.util.ItemClickListener;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> {

    /**
     * Holds the reference passed to setFavList, so removals here change the caller's list too; it
     * is null until setFavList runs.
     */
    private List<FavEntity> favList;
    private Context context;
    /**
     * Set in onCreateViewHolder, so the delete handler can rely on it because a row can only be
     * bound after a holder was created.
     */
    private FavoriteDatabase favoriteDatabase;

    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param favList : listOfFavorites in the DB
     */
    public void setFavList(List<FavEntity> favList) {
        this.favList = favList;
        // Rebinds every row, since the new list may differ from the old one at any position.
        notifyDataSetChanged();
    }

    /**
     * @param parent   : Parent Container
     * @param viewType : View Type
     * @return MyViewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*
           -> Initialize favoriteDatabase
         */
        favoriteDatabase = FavoriteDatabase.getInstance(context);

        // attachToRoot is false because RecyclerView attaches rows itself, but parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_item_row, parent, false);
        return new FavoriteAdapter.MyViewHolder(view);
    }

    /**
    *@param holder : ViewHolder, position : Item's Position on Recycler View
    * */
    @Override
    public void onBindViewHolder(final FavoriteAdapter.MyViewHolder holder, int position) {

        final FavEntity favEntity = favList.get(position);
        holder.titleTxt.setText(favEntity.getTitle());
        holder.imartistTxt.setText(favEntity.getImartist());
        holder.releaseDateTxt.setText(favEntity.getImreleaseDate());
        holder.imageView_delete.setImageResource(R.drawable.ic_delete);

        /*
         * loading image from
         * url into image
         * view
         * */
        Glide.with(context).load(favEntity.getImimage()).into(holder.imageView);

        // position1 is ignored; the lambda uses favEntity captured at this bind, and each rebind
        // replaces the listener, so a recycled holder opens its current entry.
        holder.setItemClickListener((view, position1) -> {
            //open VideoActivity with intents
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("link", favEntity.getVideoUrl());
            intent.putExtra("title", favEntity.getTitle());
            context.startActivity(intent);
        });

        holder.imageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Delete")
                        .setMessage("Do you want to delete?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            /*
                           -> Delete from favoriteDatabase :-
                         */
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Read when the user confirms, not at bind time, because earlier
                                // removals may have shifted this row since it was bound.
                                int position = holder.getAdapterPosition();
                                // The database delete runs on the disk executor, and the list
                                // update below does not wait for it to finish.
                                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        favoriteDatabase.favoriteDao().delete(favEntity);
                                    }
                                });
                                // Removing by index and calling notifyItemRemoved animates only
                                // this row instead of rebinding the whole list.
                                favList.remove(position);
                                notifyItemRemoved(position);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });


    }

    @Override
    public int getItemCount() {
        // favList stays null until setFavList is called, so an empty count is reported until then.
        if (favList != null) {
            return favList.size();
        } else return 0;
    }

    /**
     * Caches the row's views and forwards taps on the whole row to the itemClickListener that
     * onBindViewHolder installs.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleTxt, imartistTxt, releaseDateTxt;
        public ImageView imageView;
        public ImageView imageView_delete;
        public ItemClickListener itemClickListener;

        void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public MyViewHolder(View view) {
            super(view);

            titleTxt = view.findViewById(R.id.titleTxt);
            imartistTxt = view.findViewById(R.id.artistTxt);
            releaseDateTxt = view.findViewById(R.id.releaseDateTxt);
            imageView = view.findViewById(R.id.imageView);
            imageView_delete = view.findViewById(R.id.imageView_delete);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position accounts for pending changes, e.g. after row 1 is removed, the
            // row that was at 3 reports 2.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Changes only the in-memory list and never the database; restoreItem can put the same entry
     * back at its old index.
     */
    public void removeItem(int position) {
        favList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * Reinserts at the given index, e.g. an entry removed from 2 returns to 2 and the rows after
     * it move down one.
     */
    public void restoreItem(FavEntity item, int position) {
        favList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

    /**
     * Returns the live list rather than a copy, so callers see removals and restorations made
     * here.
     */
    public List<FavEntity> getFavorites() {
        return favList;
    }
}
