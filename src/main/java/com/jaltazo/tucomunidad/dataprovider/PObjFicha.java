/*
 * Parse subclass for "Ficha" rows, reading text, title, otros, coordinates and pointers to
 * category, type and file. Photos live in a separate relation; once its linked objects are handed
 * to setImagesObjects, getImageUrlList turns each one's "foto" file into a URL. That in-memory
 * list is not a Parse field.
 */
package com.jaltazo.tucomunidad.dataprovider;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseRelation;

import java.util.ArrayList;
import java.util.List;

@ParseClassName("Ficha")
public class PObjFicha extends ParseObject{
    private static final String TEXTO = "texto";
    private static final String TIPO_FICHA = "codigoTipoFicha";
    private static final String TIPO_FICHA_POINTER = "tipo_ficha";
    private static final String ARCHIVO_POINTER = "archivo";
    private static final String COORDENADAS = "coordenadas";
    private static final String TITULO = "titulo";
    private static final String FIELD_REL_FOTOS = "arrayFotos";
    private static final String OTROS = "otros";
    private static final String CATEGORIA = "categoria";
    private static final String FIELD_FOTO = "foto";

    // To save images saved in ParseRelation <Ficha, Foto>
    private List<ParseObject> imagesObjectsArray;

    public PObjFicha(){}

    public String getCategoria(){
        // The categoria pointer must be present; only its objectId is read, so no fetch is needed.
        return getParseObject(CATEGORIA).getObjectId();
    }

    public Number getTipoFicha(){
        // Follows the tipo_ficha pointer and reads codigoTipoFicha from the pointed object, whose
        // data must already be fetched, for example by including it in the query.
        return getParseObject(TIPO_FICHA_POINTER).getNumber(TIPO_FICHA);
    }

    public ParseGeoPoint getCoordenadas(){
        return getParseGeoPoint(COORDENADAS);
    }

    public String getTexto(){
        return getString(TEXTO);
    }

    public String getTitulo(){
        return getString(TITULO);
    }

    public String getOtros(){
        return getString(OTROS);
    }

    public ParseRelation<ParseObject> getPicturesRelation(){
        return getRelation(FIELD_REL_FOTOS);
    }

    public ParseObject getArchivo(){
        return getParseObject(ARCHIVO_POINTER);
    }

    public void setImagesObjects(List<ParseObject> imagesObjects){
        imagesObjectsArray = imagesObjects;
    }

    public List<ParseObject> getImagesObjects(){
        return imagesObjectsArray;
    }

    /**
     * Returns null when no image objects were set; every object must carry a "foto" file, since
     * getUrl is called on it without a null check. URL order follows the stored list.
     */
    public List<String> getImageUrlList(){

        List<String> urlList;

        if(imagesObjectsArray == null){
            urlList = null;
        }else{
            urlList = new ArrayList<>();

            for (ParseObject pObjFoto : imagesObjectsArray){
                ParseFile parseFile = pObjFoto.getParseFile(FIELD_FOTO);
                urlList.add(parseFile.getUrl());
            }

        }

        return urlList;
    }
}
