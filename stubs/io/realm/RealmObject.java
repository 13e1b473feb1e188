// Stand-in for the Realm database: base class of stored objects.
package io.realm;

public abstract class RealmObject {
}
