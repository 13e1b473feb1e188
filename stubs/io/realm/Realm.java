// Stand-in for the Realm database: a tiny store keeping each class's rows as a JSON file under files/realm/.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static final Gson GSON = new Gson();
    private static File directory;

    /**
     * Objects created in the open transaction, written at commit.
     */
    private final List<RealmObject> created = new ArrayList<>();

    private Realm() {
    }

    public static void init(Context context) {
        directory = new File(context.getFilesDir(), "realm");
    }

    /**
     * Each call gives a new instance, even before init; Realm instead reuses one instance per
     * thread and throws when init was never called.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Nothing stays open between calls: each read and commit opens and closes its file.
     */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        created.clear();
    }

    public void commitTransaction() {
        for (RealmObject object : created) {
            List<Object> rows = new ArrayList<Object>(read(object.getClass()));
            rows.add(object);
            write(object.getClass(), rows);
        }
        created.clear();
    }

    /**
     * No open transaction is required here, whereas Realm throws; the plain object is saved only
     * if a commit runs before the next beginTransaction.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            created.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    <E> List<E> read(Class<E> clazz) {
        File file = file(clazz);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, listType(clazz));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void write(Class<?> clazz, List<Object> rows) {
        directory.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(clazz)), StandardCharsets.UTF_8)) {
            GSON.toJson(rows, listType(clazz), writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File file(Class<?> clazz) {
        return new File(directory, clazz.getName() + ".json");
    }

    private static Type listType(Class<?> clazz) {
        return TypeToken.getParameterized(List.class, clazz).getType();
    }
}
