/*
 * Robolectric tests for the favorites screen. Each test starts from a fresh store holding
 * favorites A, B and C, reaches the screen through the launcher menu's intent, and waits until
 * three rows are drawn. The tests check that a tap opens the player with the row's link and title,
 * that the bin deletes only after Yes, that a swipe deletes and the snackbar's Undo restores, and
 * that delete-all empties both the list and the store.
 */
package com.symevio.itunesmusicvideos.ui;

import static com.symevio.itunesmusicvideos.viewmodel.MainViewModelTest.favorite;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.symevio.itunesmusicvideos.R;
import com.symevio.itunesmusicvideos.Support;
import com.symevio.itunesmusicvideos.viewmodel.MainViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /**
     * Sorted by title, these appear as rows 0, 1 and 2, so row 1 is always B.
     */
    private static final String A = "http://127.0.0.1/a.m4v", B = "http://127.0.0.1/b.m4v", C = "http://127.0.0.1/c.m4v";
    private FavoriteActivity activity;
    private RecyclerView list;

    /** Saves three favorites, then opens the screen from the launcher's menu. */
    @Before
    public void open() throws Exception {
        // The store instance left by an earlier test is dropped before any insert, so these rows
        // go into this test's database file.
        Support.newStore();
        MainViewModel viewModel = new MainViewModel(RuntimeEnvironment.getApplication());
        viewModel.insert(favorite(A, "A"));
        viewModel.insert(favorite(B, "B"));
        viewModel.insert(favorite(C, "C"));
        // The launcher is only used to click its favorites item, so the screen opens from the same
        // intent a user's tap produces.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(launcher).clickMenuItem(R.id.action_favorites);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        activity = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Rows appear only after Room's background query delivers the list, hence the wait for
        // three children.
        Support.until(() -> list.getChildCount() == 3);
    }

    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.titleTxt)).getText().toString();
    }

    @Test
    public void showsFavoritesAndPlaysOne() {
        assertEquals("B", title(1));
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(B, started.getStringExtra("link"));
        assertEquals("B", started.getStringExtra("title"));
    }

    /**
     * Taps the row's bin icon and checks that the confirmation dialog shows its question before
     * handing it back.
     */
    private AlertDialog askToDelete(int row) {
        list.getChildAt(row).findViewById(R.id.imageView_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void binDeletesOnlyOnYes() throws Exception {
        // No keeps both the row and B's stored entry.
        askToDelete(1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Support.until(() -> list.getChildCount() == 3);
        assertEquals(1, Support.isFavorite(B));

        // Yes removes B: C moves up to row 1, and the store's count for B drops to 0.
        askToDelete(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Support.until(() -> list.getChildCount() == 2 && title(1).equals("C"));
        Support.until(() -> Support.isFavorite(B) == 0);
        // Exactly one connection to the store's file is open, so the delete used the shared
        // database rather than opening another.
        assertEquals(1, Support.openStores());
    }

    @Test
    public void swipeDeletesAndUndoPutsItBack() throws Exception {
        // ItemTouchHelper keeps its callback in the private field mCallback, and the helper is the
        // list's first item decoration. The test therefore calls onSwiped directly instead of
        // simulating a drag.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0)))
                .onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        Support.until(() -> list.getChildCount() == 2 && Support.isFavorite(B) == 0);

        // The snackbar's Undo button is found by its id in the activity's view tree.
        activity.findViewById(R.id.snackbar_action).performClick();
        Support.until(() -> Support.isFavorite(B) == 1);
        // Because the list is ordered by title, B returns to row 1 and the list has three rows
        // again.
        Support.until(() -> list.getChildCount() == 3 && title(1).equals("B"));
    }

    @Test
    public void deleteAllEmptiesTheList() throws Exception {
        // Delete-all must clear every row and leave a count of 0 for each of the three links.
        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        Support.until(() -> list.getChildCount() == 0
                && Support.isFavorite(A) + Support.isFavorite(B) + Support.isFavorite(C) == 0);
    }
}
