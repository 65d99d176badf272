/*
 * Converts backend records read through the Parse SDK into the app's plain entity objects. Every
 * list method walks its input in order, hands each element to an overloaded map, and collects the
 * results in a new ArrayList, so output order matches input order. The single-object maps copy
 * fields across, turn Parse files into URL strings and coordinates into a MapPoint, and translate
 * numeric or string codes into the entity's own type values. All methods are static and share no
 * state, so they can be called in any order.
 */
package com.jaltazo.tucomunidad.dataprovider.mapper;

import android.util.Log;

import com.parse.ParseFile;
import com.jaltazo.tucomunidad.dataprovider.PObjActualizacion;
import com.jaltazo.tucomunidad.dataprovider.PObjCategoria;
import com.jaltazo.tucomunidad.dataprovider.PObjConfiguracion;
import com.jaltazo.tucomunidad.dataprovider.PObjFicha;
import com.jaltazo.tucomunidad.dataprovider.PObjFichaProveedor;
import com.jaltazo.tucomunidad.dataprovider.PObjProveedor;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.entities.MapPoint;
import com.jaltazo.tucomunidad.entities.ObjectUpdate;
import com.jaltazo.tucomunidad.entities.Supplier;
import com.jaltazo.tucomunidad.entities.SupplierCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParseObjectMapper {

    /**
     * Both city and localidad are filled from the same getLocalidad value, so these two fields of
     * the result hold identical text.
     */
    public static Configuration map(PObjConfiguracion configurationParseObject) {
        Configuration configuration = new Configuration();
        configuration.setObjectId(configurationParseObject.getObjectId());
        configuration.setCity(configurationParseObject.getLocalidad());
        configuration.setCommunityName(configurationParseObject.getNombreComunidad());
        configuration.setTipoVistaCategorias(configurationParseObject.getTipoVistaCategorias());
        configuration.setLocalidad(configurationParseObject.getLocalidad());
        return configuration;
    }

    /**
     * An empty input yields an empty list, while a null input throws a NullPointerException from
     * the for-each loop; the same holds for the other list methods below.
     */
    public static List<Ficha> mapFichas(List<PObjFicha> result) {
        List<Ficha> fichaList = new ArrayList<>();
        for (PObjFicha pObjFicha : result) {
            fichaList.add(ParseObjectMapper.map(pObjFicha));
        }
        return fichaList;
    }

    /**
     * imageUrl is set only when the category has a photo file; without one it stays null, so
     * callers must handle a missing image.
     */
    public static Category map(PObjCategoria pObjCategoria) {
        Category category = new Category();
        category.setObjectId(pObjCategoria.getObjectId());
        category.setName(pObjCategoria.getNombre());
        category.setColor(pObjCategoria.getColor());
        category.setParent(pObjCategoria.getPadre());
        category.setOrder(pObjCategoria.getOrden());
        category.setIsParent(pObjCategoria.isPadre());

        if (pObjCategoria.getFoto() != null) {
            category.setImageUrl(pObjCategoria.getFoto().getUrl());
        }

        return category;
    }

    public static List<Category> mapCategories(List<PObjCategoria> result) {
        List<Category> categoryList = new ArrayList<>();
        for (PObjCategoria pObjCategoria : result) {
            categoryList.add(ParseObjectMapper.map(pObjCategoria));
        }
        return categoryList;
    }

    /**
     * The remote tipoFicha code decides the type and which type-specific field gets filled; fields
     * belonging to other types are left null.
     */
    public static Ficha map(PObjFicha pObjFicha) {
        Ficha ficha = new Ficha();
        ficha.setId(pObjFicha.getObjectId());
        ficha.setHtmlContent(pObjFicha.getTexto());
        ficha.setTitle(pObjFicha.getTitulo());
        ficha.setCategoryPointer(pObjFicha.getCategoria());
        // A ficha without coordinates gets no MapPoint, so getMapPoint returns null for it.
        if (pObjFicha.getCoordenadas() != null) {
            ficha.setMapPoint(new MapPoint(pObjFicha.getCoordenadas().getLatitude(), pObjFicha.getCoordenadas().getLongitude()));
        }


        // Remote codes 1 to 8 map to the entity constants, but 2 gives TYPE_GALERIA (400) and 3
        // gives TYPE_TEXTO_GALERIA (300), so code order differs from constant order. Any other
        // code leaves type at 0, and a null tipoFicha throws on intValue.
        if (pObjFicha.getTipoFicha().intValue() == 1) {
            ficha.setType(Ficha.TYPE_FINAL_2);
        } else if (pObjFicha.getTipoFicha().intValue() == 2) {
            ficha.setType(Ficha.TYPE_GALERIA);
        } else if (pObjFicha.getTipoFicha().intValue() == 3) {
            ficha.setType(Ficha.TYPE_TEXTO_GALERIA);
        } else if (pObjFicha.getTipoFicha().intValue() == 4) {
            ficha.setType(Ficha.TYPE_WEB);
            // The shared otros field means something different per type: a web URL for code 4, an
            // RSS feed URL for code 5 and an incident mail address for code 7.
            ficha.setWebUrl(pObjFicha.getOtros());
        } else if (pObjFicha.getTipoFicha().intValue() == 5) {
            ficha.setType(Ficha.TYPE_RSS);
            ficha.setRssFeedUrl(pObjFicha.getOtros());
        } else if (pObjFicha.getTipoFicha().intValue() == 6) {
            ficha.setType(Ficha.TYPE_MAP);
        } else if (pObjFicha.getTipoFicha().intValue() == 7) {
            ficha.setType(Ficha.TYPE_INCIDENCIA);
            ficha.setIncidenciaMailAddress(pObjFicha.getOtros());
        } else if (pObjFicha.getTipoFicha().intValue() == 8) {
            ficha.setType(Ficha.TYPE_PDF);

            // The PDF URL comes from the "archivo" file of the related archivo object, not from
            // the ficha itself. Without that object or its file, the URL stays null.
            ParseFile archivoFile = pObjFicha.getArchivo() != null ? pObjFicha.getArchivo().getParseFile("archivo") : null;
            if (archivoFile != null) {
                Log.i("LogArchivo", archivoFile.getUrl());
                ficha.setPdfUrl(archivoFile.getUrl());
            }


        }


        // Images are set only when at least one image object exists; with none, images stays null
        // rather than an empty list.
        if (pObjFicha.getImagesObjects() != null && pObjFicha.getImagesObjects().size() > 0) {

            ficha.setImages(pObjFicha.getImageUrlList());
        }

        return ficha;
    }

    public static List<ObjectUpdate> mapActualizaciones(List<PObjActualizacion> data) {
        List<ObjectUpdate> updatesList = new ArrayList<>();
        for (PObjActualizacion pObjActualizacion : data) {
            updatesList.add(map(pObjActualizacion));
        }

        return updatesList;
    }

    /**
     * The CRUD string is matched against the ObjectUpdate constants with exact, case-sensitive
     * equals.
     */
    private static ObjectUpdate map(PObjActualizacion pObjActualizacion) {
        ObjectUpdate objectUpdate = new ObjectUpdate();

        //mapear el tipo CRUD
        if (pObjActualizacion.getCRUD().equals(ObjectUpdate.CRUD_TYPE_CREATE)) {
            objectUpdate.setType(ObjectUpdate.CRUD_TYPE_CREATE);
        } else if (pObjActualizacion.getCRUD().equals(ObjectUpdate.CRUD_TYPE_UPDATE)) {
            objectUpdate.setType(ObjectUpdate.CRUD_TYPE_UPDATE);
        } else if (pObjActualizacion.getCRUD().equals(ObjectUpdate.CRUD_TYPE_DELETE)) {
            objectUpdate.setType(ObjectUpdate.CRUD_TYPE_DELETE);
        }

        // Row id, configuration and table name are copied as plain strings, without checking them
        // against the TABLA constants.
        objectUpdate.setRowId(pObjActualizacion.getTupla());
        objectUpdate.setConfiguration(pObjActualizacion.getConfiguracion());
        objectUpdate.setTabla(pObjActualizacion.getTabla());


        return objectUpdate;
    }

    public static List<SupplierCategory> mapProveedores(List<PObjProveedor> result) {
        List<SupplierCategory> supplierCategoryList = new ArrayList<>();
        for (PObjProveedor pObjProveedor : result) {
            supplierCategoryList.add(map(pObjProveedor));
        }
        return supplierCategoryList;
    }

    private static SupplierCategory map(PObjProveedor pObjProveedor) {
        SupplierCategory supplierCategory = new SupplierCategory();
        // The device default locale is read on every call: language "es" selects the Spanish name,
        // and any other language, such as "en" or "fr", selects the English one.
        if( Locale.getDefault().getLanguage().equals( "es" ) ){
            supplierCategory.setTitle(pObjProveedor.getNombre());
        }else {
            supplierCategory.setTitle(pObjProveedor.getNombreEn());
        }
        supplierCategory.setImageUrl(pObjProveedor.getImageUrl());
        supplierCategory.setId(pObjProveedor.getObjectId());

        return supplierCategory;
    }

    public static List<Supplier> mapFichaProveedores(List<PObjFichaProveedor> result) {
        List<Supplier> supplierList = new ArrayList<>();
        for (PObjFichaProveedor pObjFichaProveedor : result) {
            supplierList.add(map(pObjFichaProveedor));
        }
        return supplierList;
    }

    /**
     * Only name, HTML content and thumbnail URL are copied; imageUrl stays null when there is no
     * thumbnail file.
     */
    private static Supplier map(PObjFichaProveedor pObjFichaProveedor) {
        Supplier supplier = new Supplier();
        supplier.setName(pObjFichaProveedor.getTitulo());
        supplier.setHtmlContent(pObjFichaProveedor.getTexto());
        if (pObjFichaProveedor.getThumbFile() != null) {
            supplier.setImageUrl(pObjFichaProveedor.getThumbFile().getUrl());
        }
        return supplier;
    }

}
