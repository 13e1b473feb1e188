// Stand-in for the Realm database: the interface Realm's generated proxies implement.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
