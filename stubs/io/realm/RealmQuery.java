// Stand-in for the Realm database: a query over the stored rows of one class, matching public fields.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, String> equalTo = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalTo.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (E row : realm.read(clazz)) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        return new RealmResults<>(rows);
    }

    private boolean matches(E row) {
        try {
            for (Map.Entry<String, String> entry : equalTo.entrySet()) {
                // Fields are looked up only here, and only as public fields; Realm rejects an
                // unknown field name already in equalTo.
                if (!entry.getValue().equals(clazz.getField(entry.getKey()).get(row))) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
