package com.symevio.itunesmusicvideos.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symevio.itunesmusicvideos.R;
import com.symevio.itunesmusicvideos.db.FavEntity;
import com.symevio.itunesmusicvideos.db.FavoriteDatabase;
import com.symevio.itunesmusicvideos.model.Model;
import com.symevio.itunesmusicvideos.ui.VideoActivity;
import com.symevio.itunesmusicvideos.util.AppExecutors;
import com.symevio.itunesmusicvideos.util.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * modelList holds the rows on screen, and filterList keeps the full set that every search starts
 * from.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> implements Filterable {

    /**
     * Assigned in onCreateViewHolder; onBindViewHolder depends on it already being set.
     */
    FavoriteDatabase favoriteDatabase;

    private final Context context;
    private List<Model> modelList;  //modelList list of type Models: for our ArrayList
    private final List<Model> filterList; //filterList list of type Models: for our filteredList
    private CustomFilter filter;

    //Adapter's constructor
    public HomeAdapter(Context context, List<Model> modelList) {
        this.context = context;
        this.modelList = modelList;
        // Both fields start as the same list; only publishResults reassigns modelList, so
        // filterList always stays the full set.
        this.filterList = modelList;
    }

    //initialize the View i.e., set the layout here by inflating it.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        /*
           -> Initialize favoriteDatabase
         */
        favoriteDatabase = FavoriteDatabase.getInstance(context);

        View itemview = LayoutInflater.from(context).inflate(R.layout.item_row, parent, false);
        return new ViewHolder(itemview);
    }

    //passing value to the views
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Model model = modelList.get(position);

        holder.imartistTxt.setText(model.getImartist());        /*assigning ImArtist value*/
        holder.releaseDateTxt.setText(model.getImreleaseDate());    /*assigning Release Date value*/
        holder.titleTxt.setText(model.getTitle());  /*assigning Title value*/

        final String thumbnail = model.getImimage();    /*Image*/

        //loading image from url into image view
        Glide.with(context)
                .load(thumbnail)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading_animation)
                        .error(R.drawable.ic_broken_image))
                .into(holder.imageView);

        /*
           -> Show whether the item is already a favorite
        */
        if (favoriteDatabase.favoriteDao().isFavorite(model.getLink()) == 1) {
            // The icon is set in both branches because a recycled holder would otherwise keep the
            // previous row's heart.
            holder.imageView_like.setImageResource(R.drawable.ic_liked);
        } else holder.imageView_like.setImageResource(R.drawable.ic_like);

        // - ItemClickListener :-
        holder.setItemClickListener((view, position1) -> {
            //open VideoActivity with intents
            Intent intent = new Intent(context, VideoActivity.class);
            // position1 indexes modelList as it is now, so after a search it refers to the
            // filtered rows, not the full list.
            intent.putExtra("link", modelList.get(position1).getLink());
            intent.putExtra("title", modelList.get(position1).getTitle());
            context.startActivity(intent);

        });

        //start handling buttons
        /*Add song to or remove it from favoriteDatabase*/
        holder.imageView_like.setOnClickListener(view -> {

            //create an object of FavEntity :-
            FavEntity entity = new FavEntity();

            //required data :-
            String title = model.getTitle();
            // videoUrl takes the model's link, which is the same value isFavorite looks up, so the
            // heart state and the saved row match.
            String imartist = model.getImartist();
            String imreleaseDate = model.getImreleaseDate();
            String imimage = model.getImimage();
            String videoUrl = model.getLink();

            //set the data :-
            entity.setTitle(title);
            entity.setImartist(imartist);
            entity.setImreleaseDate(imreleaseDate);
            entity.setImimage(imimage);
            entity.setVideoUrl(videoUrl);

            //toggle favorite state in favoriteDatabase :-
            if (favoriteDatabase.favoriteDao().isFavorite(model.getLink()) != 1) {
                // Favorite state is queried again at tap time on the main thread, which
                // allowMainThreadQueries permits, instead of reading the icon.
                holder.imageView_like.setImageResource(R.drawable.ic_liked);

                /* -> Insert to favoriteDatabase*/
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        favoriteDatabase.favoriteDao().addData(entity);
                    }
                });
                Toast.makeText(context, "Added to Favorite!", Toast.LENGTH_SHORT).show();
            } else {
                holder.imageView_like.setImageResource(R.drawable.ic_like);

                /* -> Delete from favoriteDatabase*/
                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        favoriteDatabase.favoriteDao().delete(entity);
                    }
                });
                Toast.makeText(context, "Removed from Favorite!", Toast.LENGTH_SHORT).show();

            }


        });
    }

    @Override
    public int getItemCount() {
        if (modelList != null) {
            return modelList.size();
        } else return 0;
    }

    /*
      -> Searching Method:-
    */
    @Override
    public Filter getFilter() {
        // Created on first use and then reused for every search.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    //ViewHolder class extends from RecyclerView.ViewHolder and implements onClickListener interface
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public final TextView imartistTxt;
        public final TextView releaseDateTxt;
        public final TextView titleTxt;
        public final ImageView imageView;
        public final ImageView imageView_like;
        public ItemClickListener itemClickListener;

        ViewHolder(View itemView) {
            super(itemView);

            imartistTxt = itemView.findViewById(R.id.artistTxt);
            releaseDateTxt = itemView.findViewById(R.id.releaseDateTxt);
            titleTxt = itemView.findViewById(R.id.titleTxt);
            imageView = itemView.findViewById(R.id.imageView);
            imageView_like = itemView.findViewById(R.id.imageView_like);

            itemView.setOnClickListener(this);

        }

        //implementing onClick method of View.OnClickListener
        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(view, getLayoutPosition());
        }

        void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }


    /*
      -> Searching class Extends To Filter Class
    */
    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            //filters the titles by the given constraint

            FilterResults results = new FilterResults();
            // A null or empty query returns the full list, which restores every row after the
            // search box is cleared.
            if (constraint != null && constraint.length() > 0) {
                //changing to upper case to avoid case sensitivity
                constraint = constraint.toString().toUpperCase();
                //create a list and store filter data here
                List<Model> filters = new ArrayList<>();
                //get specific data from filter list
                for (int i = 0; i < filterList.size(); i++) {
                    //checking
                    if (filterList.get(i).getTitle().toUpperCase().contains(constraint)) {

                        //adding matched data
                        Model model = new Model(filterList.get(i).getRank(), filterList.get(i).getImname(), filterList.get(i).getRights(), filterList.get(i).getImprice(), filterList.get(i).getImimage(), filterList.get(i).getImartist(), filterList.get(i).getTitle(), filterList.get(i).getLink(), filterList.get(i).getCategory(), filterList.get(i).getImreleaseDate());

                        //adding the copy to the filtered list
                        filters.add(model);
                    }
                }
                // Matching is case-insensitive because both sides are upper-cased; for example
                // "love" matches "Lovely Day".
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = filterList.size();
                // The full list is passed by reference, so the modelList it produces is the same
                // object as filterList.
                results.values = filterList;
            }
            return results;
        }

        //method to publish or show results to user
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after performFiltering; results.values is always
            // a List<Model> built by performFiltering.
            modelList = (List<Model>) results.values;
            //refresh it
            notifyDataSetChanged();
        }
    }
}
