/*
 * Applies an edited style to the catalogue in one execute call on a Connection supplied by the
 * caller. It reconciles the style's metadata, stores the style as a user style or a named style
 * according to its type string, then replaces its feature-type-style (FTS) links and their
 * metadata. The four constructors differ only in whether the new and initial styles are declared
 * as UserStyleVO or NamedStyleVO, and all of them fill the same fields. execute always runs in the
 * same order: style metadata, style, old FTS metadata, old FTS rows, new FTS metadata, new FTS
 * rows. It stops at the first exception, rewraps duplicate-key errors as type-specific exceptions
 * and returns null.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeStyleDAO;
import catalogo.model.core.DAO.SQLMetadataDAO;
import catalogo.model.core.DAO.SQLNamedStyleDAO;
import catalogo.model.core.DAO.SQLUserStyleDAO;
import catalogo.model.core.VO.FeatureTypeStyleVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.StyleVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.util.CatalogLog;
import catalogo.utils.exceptions.DuplicateFeatureTypeStyleInstanceException;
import catalogo.utils.exceptions.DuplicateMetadataInstanceException;
import catalogo.utils.exceptions.DuplicateStyleInstanceException;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.TransactionalPlainAction;

import java.sql.Connection;
import java.util.Vector;

public class AceptModifStyleAction implements TransactionalPlainAction{

	/**
	 * New state. A null metadataVO drops the style's metadata, vectorFTSVOs holds the
	 * FeatureTypeStyleVO objects to create, and vectorMetadataVOs holds the MetadataVO objects to
	 * create, whose null entries are skipped.
	 */
	MetadataVO metadataVO = null;
    /**
     * Both styles are held as StyleVO. The concrete DAO is picked from getType() when execute
     * runs, not from which constructor was used.
     */
    StyleVO styleVO= null;
    StyleVO styleVO_ini = null;
    UserStyleVO userStyleVO = null;
    NamedStyleVO namedStyleVO = null;
    Vector vectorFTSVOs = null;
    Vector vectorMetadataVOs = null; // para crear los Metadatas de los FTS
    
    MetadataVO metadataVO_ini = null;
    
    UserStyleVO userStyleVO_ini = null;
    NamedStyleVO namedStyleVO_ini= null;
    
    /**
     * Initial FTS state. The String names identify FTS rows to delete together with the name of
     * styleVO_ini, and the Long ids identify metadata to delete, with null entries skipped.
     */
    Vector vectorNombreFTSVOs_ini = null;
    Vector vectorIDMetadataVOs_ini = null; // para borrar los metadatas de los FTSs relacionados con el Style.
    /**
     * Passed only to the metadata DAO; the style and FTS DAOs are built without it.
     */
    String locale;
    
    //constructor para User Styles a User Styles
    public AceptModifStyleAction (MetadataVO metadataVO, MetadataVO metadataVO_ini, UserStyleVO styleVO, UserStyleVO styleVO_ini,
             Vector vectorFTSVOs,   Vector vectorNombreFTSVOs_ini, Vector vectorMetadataVOs, Vector vectorIDMetadataVOs_ini,
             String locale){
        this.styleVO = styleVO;
        this.styleVO_ini = styleVO_ini;
        
        this.metadataVO = metadataVO;
        this.vectorFTSVOs = vectorFTSVOs;
        
        this.vectorMetadataVOs = vectorMetadataVOs;
        this.metadataVO_ini = metadataVO_ini;
        
        this.vectorNombreFTSVOs_ini = vectorNombreFTSVOs_ini;
        this.vectorIDMetadataVOs_ini = vectorIDMetadataVOs_ini;
        this.locale = locale;
    }
    
  //constructor para User Styles a Named Styles
    public AceptModifStyleAction (MetadataVO metadataVO, MetadataVO metadataVO_ini, UserStyleVO styleVO, NamedStyleVO styleVO_ini,
            Vector vectorFTSVOs,   Vector vectorNombreFTSVOs_ini, Vector vectorMetadataVOs, Vector vectorIDMetadataVOs_ini,
            String locale){
       this.styleVO = styleVO;
       this.styleVO_ini = styleVO_ini;
       this.metadataVO = metadataVO;
       this.vectorFTSVOs = vectorFTSVOs;
       
       this.vectorMetadataVOs = vectorMetadataVOs;
       this.metadataVO_ini = metadataVO_ini;
       
       this.vectorNombreFTSVOs_ini = vectorNombreFTSVOs_ini;
       this.vectorIDMetadataVOs_ini = vectorIDMetadataVOs_ini;
       this.locale = locale;
   }
    
  //constructor para Named Styles a Named Styles
    public AceptModifStyleAction (MetadataVO metadataVO, MetadataVO metadataVO_ini, NamedStyleVO styleVO, NamedStyleVO styleVO_ini,
            Vector vectorFTSVOs,   Vector vectorNombreFTSVOs_ini, Vector vectorMetadataVOs, Vector vectorIDMetadataVOs_ini,
            String locale){
       this.styleVO = styleVO;
       this.styleVO_ini = styleVO_ini;
       this.metadataVO = metadataVO;
       this.vectorFTSVOs = vectorFTSVOs;
       
       this.vectorMetadataVOs = vectorMetadataVOs;
       this.metadataVO_ini = metadataVO_ini;
       
       this.vectorNombreFTSVOs_ini = vectorNombreFTSVOs_ini;
       this.vectorIDMetadataVOs_ini = vectorIDMetadataVOs_ini;
       this.locale = locale;
   }
   
  //constructor para Named Styles a User Styles
    public AceptModifStyleAction (MetadataVO metadataVO, MetadataVO metadataVO_ini, NamedStyleVO styleVO, UserStyleVO styleVO_ini,
            Vector vectorFTSVOs,   Vector vectorNombreFTSVOs_ini, Vector vectorMetadataVOs, Vector vectorIDMetadataVOs_ini,
            String locale){
       this.styleVO = styleVO;
       this.styleVO_ini = styleVO_ini;
       this.metadataVO = metadataVO;
       this.vectorFTSVOs = vectorFTSVOs;
       
       this.vectorMetadataVOs = vectorMetadataVOs;
       this.metadataVO_ini = metadataVO_ini;
       
       this.vectorNombreFTSVOs_ini = vectorNombreFTSVOs_ini;
       this.vectorIDMetadataVOs_ini = vectorIDMetadataVOs_ini;
       this.locale = locale;
   }

    /**
     * Every DAO call uses the given connection, and the result is always null.
     */
    public Object execute(Connection connection) throws DuplicateMetadataInstanceException,InternalErrorException,
     DuplicateStyleInstanceException, DuplicateFeatureTypeStyleInstanceException, InstanceNotFoundException{
        
        SQLMetadataDAO MetadataDAO = new SQLMetadataDAO (this.locale);
        SQLUserStyleDAO UserStyleDAO = new SQLUserStyleDAO();
        SQLNamedStyleDAO NamedStyleDAO = new SQLNamedStyleDAO();
        SQLFeatureTypeStyleDAO FeatureTypeStyleDAO = new SQLFeatureTypeStyleDAO();
       
        CatalogLog.putLog("AceptarModifStyleAction: Iniciando AceptModifStyle.");
        // Only the metadata identifier generator is restarted, and this happens before any
        // metadata create in this method.
        MetadataDAO.restartIdentifierGenerator(connection);
        
        
       try{
    	   // Create Metadata
        CatalogLog.putLog("AceptModifStyle.aceptarModificado_crearMetadata.");
        // The three-way choice works as for maps. Only a new value creates, only an old value
        // removes by the old id, and both values update. If both are null, nothing is done.
        if(metadataVO_ini == null && metadataVO != null){
            MetadataDAO.create(connection, metadataVO);
            CatalogLog.putLog("AceptModifStyleAction.aceptarModificado_crearMetadata: Metadata "
	                   +metadataVO.getIdMetadata()+ " creado.");
        }
        else if (metadataVO_ini != null && metadataVO == null){
            MetadataDAO.remove(connection, metadataVO_ini.getIdMetadata());
            CatalogLog.putLog("AceptModifStyleAction.aceptarModificado_crearMetadata: Metadata "
                  +metadataVO_ini.getIdMetadata() +" borrado.");
        } else if (metadataVO_ini != null && metadataVO != null){
            MetadataDAO.update(connection, metadataVO);
            CatalogLog.putLog("AceptModifFeatureTypeAction.aceptarModificado_crearMetadata: Metadata "
                   +metadataVO.getIdMetadata()+ " actualizado.");
        }
     
       }catch (DuplicateInstanceException ex) {
            throw new DuplicateMetadataInstanceException(metadataVO.getIdMetadata(),MetadataVO.class.getName());
       }catch (InstanceNotFoundException ex) {
            throw ex;
       }catch (InternalErrorException ex) {
            throw ex;
       }   
       // Create Style
       try{
            // Equal names mean an update in place. The literal "user" selects the user-style DAO,
            // and any other type value selects the named-style DAO, with a cast to the matching
            // VO.
            if(styleVO.getName().equals(styleVO_ini.getName())){
                CatalogLog.putLog("AceptModifStyleAction.aceptarModificado_crearStyle: updateStyle:" + styleVO.getName() + ""
                		+ ", tipo: " + styleVO.getType());
                if(styleVO.getType().equals("user")){
                	UserStyleDAO.update(connection, (UserStyleVO) styleVO);
                }else{
                	NamedStyleDAO.update(connection, (NamedStyleVO) styleVO);
                }
                
                CatalogLog.putLog("AceptModifStyleAction.aceptarModificado_crearStyle: Modificado Style:" + styleVO.getName());
            }
            else{
            	CatalogLog.putLog("AceptModifStyleAction.aceptarModificado_crearStyle: Create Style:" + styleVO.getName());
            	// This is the rename path: the new style is created first, then the old one is
            	// removed by its old name. For example, a user style "roads" replaced by a named
            	// style "roads2" becomes a named-style create for "roads2" followed by a
            	// user-style remove of "roads".
            	if(styleVO.getType().equals("user")){
                	UserStyleDAO.create(connection, (UserStyleVO) styleVO);
                }else{
                	NamedStyleDAO.create(connection, (NamedStyleVO) styleVO);
                }
                CatalogLog.putLog("AceptModifStyleAction.aceptarModificado_crearStyle: Creado Style:" 
                + styleVO.getName());
               
                CatalogLog.putLog("AceptModifStyleAction.aceptarModificado_crearStyle: Borrar Style_ini:" 
                    + styleVO_ini.getName());
                
                // The DAO for the removal follows the old style's own type, independently of the
                // new style's type.
                if(styleVO_ini.getType().equals("user")){
                	UserStyleDAO.remove(connection, styleVO_ini.getName());
                }else{
                	NamedStyleDAO.remove(connection, styleVO_ini.getName());
                }
                CatalogLog.putLog("AceptModifStyleAction.aceptarModificado_crearStyle: Borrar Style_ini:" 
                + styleVO_ini.getName());
            }   
       }catch (DuplicateInstanceException ex) {
            // The duplicate is reported under the new style's name.
            throw new DuplicateStyleInstanceException(styleVO.getName(), StyleVO.class.getName());
       }catch (InternalErrorException ex) {
            throw ex;
       } 
       
        
      try{   
    	// Metadata of the old FTS rows is removed before the FTS rows themselves, in the next
    	// block.
    	int indexIDMetadata = 0;
        // Borrado de los FTSs_ini
        //1.- borrado de los Metadatas de los FTSVOs_ini
        while(indexIDMetadata < vectorIDMetadataVOs_ini.size()){
            
            // Null ids are skipped. A non-null id with no metadata row raises
            // InstanceNotFoundException and aborts every later step.
            if(vectorIDMetadataVOs_ini.get(indexIDMetadata)!= null){
            	CatalogLog.putLog("AceptModifStyleAction.aceptar_borrarFTSs_ini: Borrando Metadata de FTS_ini:" +
                        ((Long)vectorIDMetadataVOs_ini.get(indexIDMetadata)));
            	MetadataDAO.remove(connection, (Long)vectorIDMetadataVOs_ini.get(indexIDMetadata));
            }
            
            indexIDMetadata ++;
           
        }
        CatalogLog.putLog("AceptModifStyleAction.aceptar_borrarFTSs_ini: Borrados Metadatas de FTS_ini");
      }catch (InstanceNotFoundException ex) {
          throw ex;   
      }catch (InternalErrorException ex) {
    	  throw ex;
      } 
     
      try{
    	  int indexNombreFTS = 0;
    	  //2.- borrado de FTS_ini de la tabla FeatureTypeStyle
	        while(indexNombreFTS < vectorNombreFTSVOs_ini.size()){
	            CatalogLog.putLog("AceptModifStyleAction.aceptar_borrarFTSs_ini: Borrar FTS_ini:" + 
	                                vectorNombreFTSVOs_ini.get(indexNombreFTS));
	            // Each FTS row is keyed by its FTS name together with the initial style's name.
	            // After a rename the links are therefore removed under the old style name, and the
	            // new ones are created from vectorFTSVOs.
	            FeatureTypeStyleDAO.remove(connection, (String)vectorNombreFTSVOs_ini.get(indexNombreFTS), styleVO_ini.getName());
	            indexNombreFTS++;
	        }
	        CatalogLog.putLog("AceptModifStyleAction.aceptar_borrarFTSs_ini: Borrar FeatureTypeStyle_ini");
      }catch (InstanceNotFoundException ex) {
          throw ex;   
      }catch (InternalErrorException ex) {
    	  throw ex;
      } 
       
     try{   
    	int indexMetadata = 0;
    	//Creacion de los Metadatas de los FTS
    	while(indexMetadata < vectorMetadataVOs.size()){
            
            // New FTS metadata is created before the FTS rows that follow, and null entries are
            // skipped.
            if(vectorMetadataVOs.get(indexMetadata)!= null){
            	CatalogLog.putLog("AceptarStyleAction.aceptar_crearMetadata: Creando Metadata de FTS:" +
                        ((MetadataVO)vectorMetadataVOs.get(indexMetadata)).getIdMetadata());
            	MetadataDAO.create(connection, (MetadataVO)vectorMetadataVOs.get(indexMetadata));
            }
            
            indexMetadata ++;
           
        }
    	CatalogLog.putLog("AceptarStyleAction.aceptar_crearMetadata: Creados Metadatas de FTS");
     }catch (DuplicateInstanceException ex) {
         // The duplicate is reported with a fixed label instead of the failing id.
         throw new DuplicateMetadataInstanceException("MetadataVO",MetadataVO.class.getName());
    }catch (InternalErrorException ex) {
    	throw ex;
    } 
     
     
      try{   
    	int indexFTS = 0;
        // Creacion de los FeatureTypeStyles
       
        while(indexFTS < vectorFTSVOs.size()){
            
            
            // Every element is cast to FeatureTypeStyleVO, unlike the metadata vector, which
            // allows nulls. The first duplicate aborts the loop, so the entries after it are not
            // created.
            FeatureTypeStyleDAO.create(connection, (FeatureTypeStyleVO)vectorFTSVOs.get(indexFTS));
            indexFTS++;
           
        }
        CatalogLog.putLog("AceptarStyleAction.aceptar_crearFeatureTypeStyle: Crear FeatureTypeStyle");
      }catch (DuplicateInstanceException ex) {
            throw new DuplicateFeatureTypeStyleInstanceException("featureTypeStyleVO",FeatureTypeStyleVO.class.getName());
      }catch (InternalErrorException ex) {
    	  throw ex;
      } 
        
    // No value is returned; reaching this point without an exception is the only sign of success.
    return null;
        
    }
}
