/*
 * Exercises DatabaseHelper's save, query, replace and delete calls for the configuration,
 * categories, fichas and the global update record. Each test writes through one method and reads
 * back through another. The setup step initialises the shared helper and then clears it, so rows
 * left by earlier tests never leak in. Small factory methods build entities with fixed titles and
 * types. Two helpers map the results to id lists, so content and order are compared in one
 * assertion.
 */
package com.jaltazo.tucomunidad.database;

import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.entities.MapPoint;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs DatabaseHelper on the in-memory Realm stand-in (stubs/realm), which needs no Context. The
 * store is a per-name singleton shared by all tests, so each test starts from an empty one.
 */
public class DatabaseHelperTest {

    /**
     * The same singleton serves every test instance, and its rows outlive each test, which is why
     * the setup clears it.
     */
    private final DatabaseHelper db = DatabaseHelper.getInstance();

    @Before
    public void openEmptyDatabase() {
        // Initialising comes before clearing so the clear acts on an opened store. Because this
        // runs before every test, a second initialisation must be tolerated.
        db.initDatabase(null);
        db.clearDatabase();
    }

    @Test
    public void configurationIsSavedAndUpdatedByObjectId() {
        db.saveConfiguracion(configuration("c1", "Los Pinos", "Madrid"));
        Configuration saved = db.getConfiguration();
        assertEquals("c1", saved.getObjectId());
        assertEquals("Los Pinos", saved.getCommunityName());
        assertEquals("Madrid", saved.getCity());
        // "grid" comes from the factory, so this checks a field the test body never passes.
        assertEquals("grid", saved.getTipoVistaCategorias());

        // Same key: the first record is overwritten, so the first record now reads the new values.
        db.saveConfiguracion(configuration("c1", "Los Pinos II", "Sevilla"));
        assertEquals("Los Pinos II", db.getConfiguration().getCommunityName());
        assertEquals("Sevilla", db.getConfiguration().getCity());
    }

    @Test
    public void parentAndChildCategoriesAreQueriedApart() {
        Category home = category("home", "Inicio", null, true);
        home.setOrder(3);
        home.setColor("#ff0000");
        home.setImageUrl("http://img/home.png");
        Category news = category("news", "Noticias", null, true);
        // Five categories are saved: two top-level parents, "sub", which both has a parent and is
        // a parent, and the two leaves "rules" and "feed".
        db.saveCategorias(Arrays.asList(home, news, category("rules", "Normas", "home", false),
                category("sub", "Subinicio", "home", true), category("feed", "Feed", "news", false)));

        assertEquals(5, db.getCategories().size());
        List<Category> parents = db.getParentCategories();
        // "sub" being in the list shows that parents are picked by the isParent flag, not by a
        // null parent. The expected order is the order of saving.
        assertEquals(Arrays.asList("home", "news", "sub"), ids(parents));
        Category readHome = parents.get(0);
        assertEquals("Inicio", readHome.getName());
        // getOrder returns a boxed number, so intValue would throw if the order had not been
        // stored.
        assertEquals(3, readHome.getOrder().intValue());
        assertEquals("#ff0000", readHome.getColor());
        assertEquals("http://img/home.png", readHome.getImageUrl());
        // "sub" has home as parent but is itself a parent, so it is not a child.
        assertEquals(Collections.singletonList("rules"), ids(db.getChildCategories(home)));
    }

    @Test
    public void fichasAreReadBackByCategoryWithTheirImagesInOrder() {
        // f1 carries three images, a web URL and a map point, so one read checks the image list
        // and the latitude and longitude round trip. f3 is saved with no images.
        Ficha web = ficha("f1", "home", "u1", "u2", "u3");
        web.setType(Ficha.TYPE_WEB);
        web.setWebUrl("http://example.org");
        web.setMapPoint(new MapPoint(40.4, -3.7));
        db.saveFichas(Arrays.asList(web, ficha("f2", "news", "u4"), ficha("f3", "home")));

        // A freshly built category with only a matching id is enough, so child fichas are matched
        // by the category's object id, not by object identity.
        List<Ficha> homeFichas = db.getChildFichas(category("home", "Inicio", null, true));
        assertEquals(Arrays.asList("f1", "f3"), fichaIds(homeFichas));
        Ficha read = homeFichas.get(0);
        assertEquals("Titulo f1", read.getTitle());
        assertEquals("http://example.org", read.getWebUrl());
        // A delta of 0 demands that the stored and read doubles be exactly equal.
        assertEquals(40.4, read.getMapPoint().getLat(), 0);
        assertEquals(-3.7, read.getMapPoint().getLon(), 0);
        assertEquals(Arrays.asList("u1", "u2", "u3"), read.getImages());
        assertTrue(homeFichas.get(1).getImages().isEmpty());
        // A null category yields null rather than an empty list.
        assertNull(db.getChildFichas(null));
    }

    @Test
    public void createOrUpdateReplacesTheStoredRecord() {
        // f1 starts in "home" with two images, so the later replace must move it to another
        // category and drop one image.
        db.saveFichas(Collections.singletonList(ficha("f1", "home", "old1", "old2")));
        db.saveCategorias(Collections.singletonList(category("home", "Inicio", null, true)));

        Ficha changed = ficha("f1", "news", "new1");
        changed.setTitle("Nuevo");
        // A createOrUpdate with an existing id replaces the whole record, image list included,
        // rather than merging it; the assertions below check title, category and images.
        db.createOrUpdate(changed);
        db.createOrUpdate(category("home", "Portada", null, true));

        List<Ficha> fichas = db.getFichas();
        assertEquals(1, fichas.size());
        assertEquals("Nuevo", fichas.get(0).getTitle());
        assertEquals("news", fichas.get(0).getCategoryPointer());
        assertEquals(Collections.singletonList("new1"), fichas.get(0).getImages());
        // Still only one category, so the update reused the key "home" instead of adding a row.
        assertEquals(1, db.getCategories().size());
        assertEquals("Portada", db.getCategories().get(0).getName());
    }

    @Test
    public void deleteFichaRemovesOnlyThatFichaAndKeepsTheOthersImages() {
        // Each ficha has its own distinct images, so any mix-up between image lists after the
        // delete shows up in the assertions.
        db.saveFichas(Arrays.asList(ficha("f1", "home", "a1", "a2"), ficha("f2", "home", "b1", "b2"),
                ficha("f3", "home", "c1")));

        // Deleting an id that is not stored changes nothing: all three fichas remain.
        db.deleteFicha("unknown");
        assertEquals(Arrays.asList("f1", "f2", "f3"), fichaIds(db.getFichas()));

        db.deleteFicha("f1");
        // The rows after the deleted one keep their indexes, so a later lookup by key still finds
        // the right ficha and every list keeps its own images.
        db.createOrUpdate(ficha("f3", "home", "c2"));
        List<Ficha> left = db.getFichas();
        assertEquals(Arrays.asList("f2", "f3"), fichaIds(left));
        // f2 keeps exactly b1 and b2 after f1 and its two images are gone.
        assertEquals(Arrays.asList("b1", "b2"), left.get(0).getImages());
        assertEquals(Collections.singletonList("c2"), left.get(1).getImages());
    }

    @Test
    public void lastUpdateAndLastVersionShareTheSingleGlobalRecord() {
        // A freshly cleared store counts as empty and has no last-update date.
        assertTrue(db.isDatabaseEmpty());
        assertNull(db.getLastUpdate());

        Date first = new Date(1000000L);
        Date second = new Date(2000000L);
        // The second setLastUpdate overwrites the first date, while the version written between
        // the two calls survives in the same record.
        db.setLastUpdate(first);
        db.setLastVersion("2.5.2");
        db.setLastUpdate(second);

        assertFalse(db.isDatabaseEmpty());
        assertEquals(second, db.getLastUpdate());
        assertEquals("2.5.2", db.getLastVersion());
    }

    @Test
    public void clearDatabaseEmptiesEveryTable() {
        // One row goes into each table and setLastVersion also writes, so the clear must reach all
        // of them for the store to read as empty.
        db.saveConfiguracion(configuration("c1", "Los Pinos", "Madrid"));
        db.saveCategorias(Collections.singletonList(category("home", "Inicio", null, true)));
        db.saveFichas(Collections.singletonList(ficha("f1", "home", "u1")));
        db.setLastVersion("2.5.2");

        db.clearDatabase();

        assertTrue(db.isDatabaseEmpty());
        assertNull(db.getConfiguration());
        assertTrue(db.getCategories().isEmpty());
        assertTrue(db.getFichas().isEmpty());
    }

    @Test
    public void clearFichasLeavesTheCategories() {
        db.saveCategorias(Collections.singletonList(category("home", "Inicio", null, true)));
        db.saveFichas(Collections.singletonList(ficha("f1", "home", "u1")));

        // Only the fichas table is emptied; the category is still read back by its id.
        db.clearFichas();

        assertTrue(db.getFichas().isEmpty());
        assertEquals(Collections.singletonList("home"), ids(db.getCategories()));
    }

    /**
     * Every configuration gets the view type "grid", and the caller chooses only the id, name and
     * city.
     */
    private static Configuration configuration(String id, String communityName, String city) {
        Configuration configuration = new Configuration();
        configuration.setObjectId(id);
        configuration.setCommunityName(communityName);
        configuration.setCity(city);
        configuration.setTipoVistaCategorias("grid");
        return configuration;
    }

    private static Category category(String id, String name, String parent, boolean isParent) {
        Category category = new Category();
        category.setObjectId(id);
        category.setName(name);
        category.setParent(parent);
        category.setIsParent(isParent);
        return category;
    }

    /**
     * The URLs are copied into an ArrayList, so the entity holds a resizable list rather than the
     * fixed-size view that Arrays.asList returns. Every ficha is TYPE_FINAL_1 and titled "Titulo "
     * plus its id, for example "Titulo f1".
     */
    private static Ficha ficha(String id, String categoryId, String... imageUrls) {
        Ficha ficha = new Ficha();
        ficha.setId(id);
        ficha.setTitle("Titulo " + id);
        ficha.setCategoryPointer(categoryId);
        ficha.setType(Ficha.TYPE_FINAL_1);
        ficha.setImages(new ArrayList<>(Arrays.asList(imageUrls)));
        return ficha;
    }

    /**
     * Turns a category list into its ordered ids, so assertEquals checks membership and order at
     * once.
     */
    private static List<String> ids(List<Category> categories) {
        List<String> ids = new ArrayList<>();
        for (Category category : categories) {
            ids.add(category.getObjectId());
        }
        return ids;
    }

    private static List<String> fichaIds(List<Ficha> fichas) {
        List<String> ids = new ArrayList<>();
        for (Ficha ficha : fichas) {
            ids.add(ficha.getId());
        }
        return ids;
    }
}
