package com.symevio.itunesmusicvideos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.symevio.itunesmusicvideos.db.FavoriteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

public class Support {

    private static final ExecutorService STORE_THREAD = Executors.newSingleThreadExecutor();

    /** Room, Glide and the feed finish on background threads: runs the main looper until done. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Robolectric gives each test a new application and files: the store's one instance follows. */
    public static void newStore() throws ReflectiveOperationException {
        Field instance = FavoriteDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The store's own answer, asked off the main thread as Room requires. */
    public static int isFavorite(String link) {
        try {
            return STORE_THREAD.submit(() -> FavoriteDatabase
                    .getInstance(RuntimeEnvironment.getApplication()).favoriteDao().isFavorite(link)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** How many connections to the store's file are open now. */
    public static long openStores() throws ReflectiveOperationException {
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        String path = RuntimeEnvironment.getApplication().getDatabasePath("myfavdb").getPath();
        return ((List<SQLiteDatabase>) active.invoke(null)).stream()
                .filter(db -> db.isOpen() && path.equals(db.getPath())).count();
    }
}
