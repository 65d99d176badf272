/*
 * Converts between the app's entity objects (Configuration, Category, Ficha) and their
 * Realm-stored counterparts (DBConfiguration, DBCategory, DBFicha). There is one static map
 * overload per direction, and the list helpers apply it to each element in order. Every mapper
 * builds a fresh target object and copies fields across one by one. For fichas, the single "otros"
 * column is routed to or from one of four typed fields according to the ficha type, and image URLs
 * pass through DBFicha.DBFichaUtils.
 */
package com.jaltazo.tucomunidad.database.mapper;

import com.jaltazo.tucomunidad.database.model.DBCategory;
import com.jaltazo.tucomunidad.database.model.DBConfiguration;
import com.jaltazo.tucomunidad.database.model.DBFicha;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.entities.MapPoint;

import java.util.ArrayList;
import java.util.List;

public class DBObjectMapper {

    /**
     * Copies the five configuration fields one to one; dbConfiguration must not be null, since its
     * getters are called directly.
     */
    public static Configuration map(DBConfiguration dbConfiguration) {
        Configuration configuration = new Configuration();

        configuration.setObjectId(dbConfiguration.getObjectId());
        configuration.setCity(dbConfiguration.getCity());
        configuration.setCommunityName(dbConfiguration.getCommunityName());
        configuration.setTipoVistaCategorias(dbConfiguration.getTipoVistaCategorias());
        configuration.setLocalidad(dbConfiguration.getLocalidad());

        return configuration;
    }

    /**
     * Reverse of the DBConfiguration overload, copying the same five fields; the setter order
     * differs but each field is independent of the others.
     */
    public static DBConfiguration map(Configuration configuration) {

        DBConfiguration dbConfiguration = new DBConfiguration();

        dbConfiguration.setObjectId(configuration.getObjectId());
        dbConfiguration.setCity(configuration.getCity());
        dbConfiguration.setCommunityName(configuration.getCommunityName());
        dbConfiguration.setLocalidad(configuration.getLocalidad());
        dbConfiguration.setTipoVistaCategorias(configuration.getTipoVistaCategorias());

        return dbConfiguration;
    }

    /**
     * Keeps input order and calls the private map(DBFicha) for each element; an empty list gives
     * an empty list, and a null list throws on iteration.
     */
    public static List<Ficha> mapFichas(List<DBFicha> listDbFicha) {
        List<Ficha> listFichas = new ArrayList<>();

        for (DBFicha dbFicha : listDbFicha) {
            listFichas.add(map(dbFicha));
        }
        return listFichas;
    }

    /**
     * Same contract as mapFichas in the other direction, delegating each element to map(Ficha).
     */
    public static List<DBFicha> mapDBFichas(List<Ficha> listaFichas) {
        List<DBFicha> listaObjetos = new ArrayList<>();

        for (Ficha ficha : listaFichas) {
            listaObjetos.add(map(ficha));
        }

        return listaObjetos;
    }

    public static Category map(DBCategory dbCategoria) {
        Category categoria = new Category();

        categoria.setName(dbCategoria.getName());
        categoria.setColor(dbCategoria.getColor());
        categoria.setParent(dbCategoria.getParent());
        categoria.setOrder(dbCategoria.getOrder());
        categoria.setIsParent(dbCategoria.isParent());
        categoria.setObjectId(dbCategoria.getObjectId());
        categoria.setImageUrl(dbCategoria.getImageURL());

        return categoria;
    }

    public static DBCategory map(Category category) {
        DBCategory dbCategory = new DBCategory();

        dbCategory.setObjectId(category.getObjectId());
        dbCategory.setName(category.getName());
        dbCategory.setColor(category.getColor());
        dbCategory.setParent(category.getParent());

        // A null order is skipped, leaving the DBCategory's order at its default; otherwise the
        // Number is narrowed with intValue, so for example 2.7 is stored as 2.
        if (category.getOrder() != null) {
            dbCategory.setOrder(category.getOrder().intValue());
        }

        dbCategory.setIsParent(category.getIsParent());
        dbCategory.setImageURL(category.getImageUrl());

        return dbCategory;
    }

    /**
     * One Category per DBCategory, in the same order, duplicates included.
     */
    public static List<Category> mapCategories(List<DBCategory> listDbCategory) {
        List<Category> listaCategorias = new ArrayList<>();

        for (DBCategory dbCategoria : listDbCategory) {
            listaCategorias.add(map(dbCategoria));
        }
        return listaCategorias;
    }

    public static List<DBCategory> mapDBCategories(List<Category> listaCategories) {
        List<DBCategory> listaObjeto = new ArrayList<>();

        for (Category category : listaCategories) {

            listaObjeto.add(map(category));

        }

        return listaObjeto;
    }

    /**
     * Reached from outside only through mapFichas.
     */
    private static Ficha map(DBFicha dbFicha) {
        Ficha ficha = new Ficha();

        ficha.setId(dbFicha.getObjectId());
        ficha.setHtmlContent(dbFicha.getTexto());
        ficha.setTitle(dbFicha.getTitulo());
        ficha.setCategoryPointer(dbFicha.getCategoria());
        // lat and lon are primitive doubles, so a ficha stored without coordinates still gets a
        // MapPoint at 0,0, never a null point.
        ficha.setMapPoint(new MapPoint(dbFicha.getLat(), dbFicha.getLon()));
        ficha.setType(dbFicha.getTipoFicha());

        // The meaning of "otros" depends on the type: with 700 (TYPE_WEB) it becomes webUrl, 800
        // the RSS feed URL, 600 the incidencia mail address, 500 the PDF URL; any other type, such
        // as TYPE_GALERIA (400), leaves all four unset.
        if (dbFicha.getTipoFicha() == DBFicha.TYPE_WEB) {
            ficha.setWebUrl(dbFicha.getOtros());
        } else if (dbFicha.getTipoFicha() == DBFicha.TYPE_RSS) {
            ficha.setRssFeedUrl(dbFicha.getOtros());
        } else if (dbFicha.getTipoFicha() == DBFicha.TYPE_INCIDENCIA) {
            ficha.setIncidenciaMailAddress(dbFicha.getOtros());
        } else if (dbFicha.getTipoFicha() == DBFicha.TYPE_PDF) {
            ficha.setPdfUrl(dbFicha.getOtros());
        }

        // Images are copied only when the Realm list exists, so the Ficha keeps its default images
        // value otherwise; URL order matches the stored list.
        if (dbFicha.getImages() != null) {
            ficha.setImages(DBFicha.DBFichaUtils.getImagesUrl(dbFicha));
        }

        return ficha;
    }

    public static DBFicha map(Ficha ficha) {
        DBFicha dbFicha = new DBFicha();

        dbFicha.setObjectId(ficha.getId());
        dbFicha.setTexto(ficha.getHTMLContent());
        dbFicha.setTitulo(ficha.getTitle());
        dbFicha.setCategoria(ficha.getCategoryPointer());
        // Set before the branches below, three of which read the type back from dbFicha; moving
        // this line after them would make those branches compare against the default 0 and never
        // fill otros.
        dbFicha.setTipoFicha(ficha.getType());

        // Without a map point, lat and lon keep their default of 0.
        if (ficha.getMapPoint() != null) {
            dbFicha.setLat(ficha.getMapPoint().getLat());
            dbFicha.setLon(ficha.getMapPoint().getLon());
        }

        if (ficha.getType() == DBFicha.TYPE_WEB) {
            dbFicha.setOtros(ficha.getWebUrl());
        } else if (dbFicha.getTipoFicha() == DBFicha.TYPE_RSS) {
            dbFicha.setOtros(ficha.getRssFeedUrl());
        } else if (dbFicha.getTipoFicha() == DBFicha.TYPE_INCIDENCIA) {
            dbFicha.setOtros(ficha.getIncidenciaMailAddress());
        } else if (dbFicha.getTipoFicha() == DBFicha.TYPE_PDF) {
            dbFicha.setOtros(ficha.getPdfUrl());
        }

        // A null image list leaves dbFicha.images null, which map(DBFicha) later reads as no
        // images rather than an empty list.
        if (ficha.getImages() != null) {

            DBFicha.DBFichaUtils.setImagesUrl(dbFicha, ficha.getImages());

        }

        return dbFicha;
    }
}
