/*
 * Shows the saved favorites and keeps the list in step with the store. The view model's LiveData
 * pushes each new list into the adapter. A left or right swipe takes the row off the screen at
 * once, deletes it through the view model, and offers an Undo that restores the same entity at the
 * same index and inserts it again. The options menu's delete-all clears the store, and the next
 * observed list then empties the screen.
 */
package com.symevio.itunesmusicvideos.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.symevio.itunesmusicvideos.R;
import com.symevio.itunesmusicvideos.adapter.FavoriteAdapter;
import com.symevio.itunesmusicvideos.db.FavEntity;
import com.symevio.itunesmusicvideos.viewmodel.MainViewModel;

/**
 * Lists the saved favorites as they change; a swipe deletes one, with Undo.
 */
public class FavoriteActivity extends AppCompatActivity {

    /**
     * Kept as a field because the swipe callback and the menu handler both use it after onCreate
     * returns.
     */
    private MainViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FavoriteAdapter adapter = new FavoriteAdapter(this);
        recyclerView.setAdapter(adapter);

        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.getAllFavorites().observe(this, adapter::setFavList);

        // Drag flags are 0, so rows can only be swiped, never moved; onMove returning false agrees
        // with that.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The row leaves the adapter before the store delete runs, so the screen changes
                // without waiting for the LiveData update.
                int position = viewHolder.getAdapterPosition();
                FavEntity item = adapter.getFavorites().get(position);
                adapter.removeItem(position);
                viewModel.delete(item);
                Snackbar.make(recyclerView, R.string.removed, Snackbar.LENGTH_LONG)
                        .setAction(R.string.undo, view -> {
                            adapter.restoreItem(item, position);
                            viewModel.insert(item);
                        })
                        .show();
            }
        }).attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorites, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_all) {
            viewModel.deleteAllFavorites();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
