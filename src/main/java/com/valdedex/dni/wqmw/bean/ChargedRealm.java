/*
 * Realm model for a charging record: an id, a date string and a charge count. Public accessors go
 * through realmGet$ and realmSet$ so that when the object is a Realm-managed proxy, which
 * overrides those methods, reads and writes reach the database rather than the plain fields.
 */
package com.valdedex.dni.wqmw.bean;

import io.realm.RealmObject;
import io.realm.com_valdedex_dni_wqmw_bean_ChargedRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ChargedRealm extends RealmObject implements com_valdedex_dni_wqmw_bean_ChargedRealmRealmProxyInterface {

    public long id;
    public String chargedDate; // 记录充电的时间
    public int count; // 充电次数

    /**
     * Realm-generated proxies need their object context injected at construction; plain unmanaged
     * instances skip this and just use the fields.
     */
    public ChargedRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$chargedDate() {
        return chargedDate;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$chargedDate(String chargedDate) {
        this.chargedDate = chargedDate;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    /**
     * Reads through the accessor rather than the field so a managed instance returns the stored
     * value.
     */
    public String getChargedDate() {
        return realmGet$chargedDate();
    }

    public void setChargedDate(String chargedDate) {
        realmSet$chargedDate(chargedDate);
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

}
