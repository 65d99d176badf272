/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of model objects. Made with new it is standalone, a plain ArrayList. The list of a
 * managed object is backed by its row's LinkView: it holds the row indexes of managed objects,
 * and get returns a proxy of the linked row.
 */
public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private final List<E> standaloneList;
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;

    public RealmList() {
        this.standaloneList = new ArrayList<E>();
        this.clazz = null;
        this.view = null;
        this.realm = null;
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.standaloneList = null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    private boolean isManaged() {
        return view != null;
    }

    /**
     * In a managed list the object must be a valid managed object of the same store.
     */
    @Override
    public boolean add(E object) {
        if (!isManaged()) {
            return standaloneList.add(object);
        }
        realm.checkIfValid();
        if (object == null || !object.isValid() || !object.realm.getPath().equals(realm.getPath())) {
            throw new IllegalArgumentException("Only valid managed objects of " + realm.getPath()
                    + " can be added to a managed RealmList.");
        }
        view.add(object.row.getIndex());
        return true;
    }

    @Override
    public E get(int location) {
        if (!isManaged()) {
            return standaloneList.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, view.getUncheckedRow(location));
    }

    @Override
    public int size() {
        if (!isManaged()) {
            return standaloneList.size();
        }
        realm.checkIfValid();
        return (int) view.size();
    }

    /**
     * Empties the list. In a managed list only the links go; the linked objects stay.
     */
    @Override
    public void clear() {
        if (!isManaged()) {
            standaloneList.clear();
            return;
        }
        realm.checkIfValid();
        view.clear();
    }
}
