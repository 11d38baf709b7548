package catalogo.model.util;

import java.util.HashMap;

public class LocaleManager {

	 /* se é nulo, ainda non se creou*/
    static LocaleManager localeManager=null;
    
    /** clave local - localización */
    HashMap localesAvaliables=new HashMap();

    /** Clave de localidad por defecto */
    String porDefectoLocaleKey="es";
    
    /** Clave de localidad actual */
    String actualLocaleKey=porDefectoLocaleKey;

    /** Crea unha nova instancia de LocaleManager 
     */
    private LocaleManager() {
        // Each built-in key maps to itself. The default key "es" must stay present or
        // getDefaultLocale returns null.
        localesAvaliables.put("es","es");
        localesAvaliables.put("gl", "gl");
        localesAvaliables.put("en", "en");
    }
    
    /**
     * Engade un novo local
     * @param localeKey clave do local
     * @param localeValue valor asociado ó local
     */
    public void addLocale(String localeKey,String localeValue){
        // An existing key is overwritten, so this can also remap "es" or the current locale's
        // value.
        localesAvaliables.put(localeKey, localeValue);
    }
    
    /**
     * Devolve o local actual
     * @return local actual
     */
    public String getActualLocale(){
        // The value stored under the key is returned, which is not necessarily the key itself once
        // addLocale has remapped it.
        return (String)localesAvaliables.get(actualLocaleKey);
    }
    
    /**
     * Devolve o local por defecto
     * @return local por defecto
     */
    public String getDefaultLocale(){
        return (String)localesAvaliables.get(porDefectoLocaleKey);
    }
    
    /**
     * Devolve unha instancia de localeManager
     * @return instancia localeManager
     */
    public static LocaleManager getInstance(){
        if (localeManager==null){
        	localeManager=new LocaleManager();
        }
        return localeManager;
    }

    /**
     * Cambia o valor do idioma actual
     * @param nuevoActual novo idioma actual
     * @return idioma actual
     */
    public String setActualLocale(String nuevoActual){
        // An unknown or null key leaves the current locale unchanged and yields an empty string,
        // never null.
        if (localesAvaliables.containsKey(nuevoActual)){
            actualLocaleKey=nuevoActual;
            return (String)localesAvaliables.get(actualLocaleKey);
        }
        else
            return "";
    }

}
