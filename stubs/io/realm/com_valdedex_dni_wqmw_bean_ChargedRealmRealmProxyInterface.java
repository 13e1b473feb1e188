// Stand-in for the Realm database: the accessor interface Realm's annotation processor generates for ChargedRealm.
package io.realm;

public interface com_valdedex_dni_wqmw_bean_ChargedRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long id);

    String realmGet$chargedDate();

    void realmSet$chargedDate(String chargedDate);

    int realmGet$count();

    void realmSet$count(int count);
}
