/*
 * Applies an edited map to the catalogue in one execute call on a Connection supplied by the
 * caller. It first reconciles the map's metadata by comparing the old and new values, then stores
 * the map itself, then replaces its layer-in-a-map (LIAM) rows as a whole set. The constructor
 * stores the new state (metadataVO, mapVO, vectorLiamVOs) alongside the initial state (the _ini
 * fields), and execute reads both. The steps always run in the same order: metadata, map, removal
 * of the old LIAM rows, creation of the new ones. The first exception stops the remaining steps,
 * and duplicate-key errors are rewrapped as type-specific exceptions.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLLayerInAMapDAO;
import catalogo.model.core.DAO.SQLMapDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.util.CatalogLog;
import catalogo.utils.exceptions.DuplicateLiamInstanceException;
import catalogo.utils.exceptions.DuplicateMapInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class AceptModifMapAction implements TransactionalPlainAction{

	/**
	 * New state to be stored. A null metadataVO means the map should end up with no metadata, and
	 * vectorLiamVOs holds the LayerInAMapVO objects to create.
	 */
	MetadataVO metadataVO = null;
    MapVO mapVO = null;
    Vector vectorLiamVOs = null;
    
    /**
     * State before editing. A null metadataVO_ini means no metadata existed, and
     * vectorIdLiamVOs_ini holds the Long ids of the LIAM rows to delete.
     */
    MetadataVO metadataVO_ini = null;
    MapVO mapVO_ini = null;
    Vector vectorIdLiamVOs_ini = null;
   
    /**
     * Passed to the metadata and map DAOs only; the LIAM DAO is built without it.
     */
    String locale;
    
    
    public AceptModifMapAction (MetadataVO metadataVO, MetadataVO metadataVO_ini, MapVO mapVO, 
            MapVO mapVO_ini, Vector vectorLiamVOs, Vector vectorIdLiamVOs_ini,String locale){
        
        this.metadataVO = metadataVO;
        this.mapVO= mapVO;
        this.vectorLiamVOs= vectorLiamVOs;
        
        this.metadataVO_ini = metadataVO_ini;
        this.mapVO_ini= mapVO_ini;
        this.vectorIdLiamVOs_ini= vectorIdLiamVOs_ini;
 
        this.locale = locale;
    }
    
    

    /**
     * Every DAO call below uses the same given connection, and the method returns null because
     * there is no result to report.
     */
    public Object execute(Connection connection) throws DuplicateMetadataInstanceException, InternalErrorException,
     DuplicateMapInstanceException, DuplicateLiamInstanceException, InstanceNotFoundException{
        
        SQLMetadataDAO MetadataDAO = new SQLMetadataDAO (this.locale);
        SQLMapDAO MapDAO = new SQLMapDAO (this.locale);
        SQLLayerInAMapDAO LayerInAMapDAO = new SQLLayerInAMapDAO ();
        
        CatalogLog.putLog("AceptModifMapAction: Iniciando AceptMap.");
        // Both identifier generators are restarted on this connection before any create call below
        // runs.
        MetadataDAO.restartIdentifierGenerator(connection);
        LayerInAMapDAO.restartIdentifierGenerator(connection);
        // Creacion del objeto metadataVO  
     
       try{
        CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMetadata.");
        // The metadata case depends on which value is null. Only a new value creates, only an old
        // value removes by the old id, and both values update with the new VO. If both are null,
        // no metadata call is made at all.
        if(metadataVO_ini == null && metadataVO != null){
            MetadataDAO.create(connection, metadataVO);
            CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMetadata: Metadata "
                   +metadataVO.getIdMetadata()+ " creado.");
        }else if(metadataVO_ini != null && metadataVO == null){
            MetadataDAO.remove(connection, metadataVO_ini.getIdMetadata());
            CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMetadata: Metadata " 
                   +metadataVO_ini.getIdMetadata() +" borrado.");
        }
        else if(metadataVO_ini != null && metadataVO != null){
            MetadataDAO.update(connection, metadataVO);
            CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMetadata: Metadata "
                   +metadataVO.getIdMetadata()+ " actualizado.");
        }
     
       }catch (DuplicateInstanceException ex) {
            // The duplicate is reported with the id taken from the new metadataVO.
            throw new DuplicateMetadataInstanceException(metadataVO.getIdMetadata(),MetadataVO.class.getName());
       }catch (InstanceNotFoundException ex) {
            throw ex;
       }catch (InternalErrorException ex) {
            throw ex;
       }   
       
       try{
            // Comparing names tells an edit from a rename. The same name means an update in place.
            // For example, renaming "base" to "base2" creates a row for "base2" and then removes
            // "base" by name, so the new row exists before the old one is dropped.
            if(mapVO.getName().equals(mapVO_ini.getName())){
                CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMap: updateMap:" + mapVO.getName());
                MapDAO.update(connection, mapVO);
                CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMap: Modificado Map:" + mapVO.getName());
            }else{
                CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMap: CreateMap:" + mapVO.getName());
                MapDAO.create(connection, mapVO);
                CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMap: Creado Map:" + mapVO.getName());
                
                CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMap: Borrar FT_ini:" + mapVO_ini.getName());
                MapDAO.remove(connection, mapVO_ini.getName());
                CatalogLog.putLog("AceptModifMapAction.aceptarModificado_crearMap: Borrar FT_ini:" + mapVO_ini.getName());
            }   
            
       }catch (DuplicateInstanceException ex) {
            throw new DuplicateMapInstanceException(mapVO.getName(),MapVO.class.getName());
       }catch (InternalErrorException ex) {
            throw ex;
       } 
       
       // Borrado de Layer In A Map: 
       // Se borran todos los LIAM cuyos identificadores estan en vectorIdLiamVOs_ini.
       try{
           int indexLIAM = 0;
            while(indexLIAM < vectorIdLiamVOs_ini.size()){
                // Each element is cast to Long. A missing id surfaces as InstanceNotFoundException
                // and aborts the remaining removals and creations.
                LayerInAMapDAO.remove(connection, (Long)vectorIdLiamVOs_ini.get(indexLIAM));
                indexLIAM ++;
            }    
           CatalogLog.putLog("AceptModifMapAction.aceptar_borrarLiams_ini: Borrar Liam_ini");
          
       }catch (InstanceNotFoundException ex) {
    	   throw ex;   
       }catch (InternalErrorException ex) {
    		throw ex;
      } 
       
       
      // Creacion de los LIAM del vector vectorLiamVOs
       try{      
           // Creation starts only after every old id has been removed, so the old set is replaced
           // by this vector. A duplicate raised here is reported with a fixed label rather than
           // the failing id.
           for(int index = 0; index < vectorLiamVOs.size(); index ++){
               LayerInAMapDAO.create(connection, (LayerInAMapVO)vectorLiamVOs.get(index));
               CatalogLog.putLog("AceptarLayerInAMapAction.aceptar_crearLayerInAMap: Crear LIAM:" 
                              + ((LayerInAMapVO)vectorLiamVOs.get(index)).getIdLayerInAMap());
           }        
           CatalogLog.putLog("AceptarLayerInAMapAction.aceptar_crearLayerInAMap: Crear LayerInAMap");
       }catch (DuplicateInstanceException ex) {
            throw new DuplicateLiamInstanceException("liamVO",LayerInAMapVO.class.getName());
       }catch (InternalErrorException ex) {
    	    throw ex;
       } 
        
        return null;
       
    }
}
