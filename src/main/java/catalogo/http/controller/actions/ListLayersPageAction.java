/*
 * Builds the data for the layer list page from the summary LayerVO collection returned by
 * findAllLayers. For each entry it looks up the full user or named layer by name, converts it with
 * AdapterManager and collects the results in a new Vector stored as request attribute "layers".
 * Each entry has its own try block, so one bad entry does not stop the loop: a layer not found is
 * left out, while any other exception sets the failure flag and the action forwards to
 * InternalError instead of ListLayersPageJSP.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.AdapterManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.LayerVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.UserLayerVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Carga un listado de todas las capas existentes y se lo pasa a la JSP.</p>
 */

public class ListLayersPageAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, 
    	 HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException,InternalErrorException {
    	
    	boolean fallo = false;
    	
        Collection layers;

        // This call sits outside the per-entry try blocks, so an exception from findAllLayers
        // propagates out of execute.
        layers = SessionManager.getFacadeDelegate(request).findAllLayers();
        //Adaptamos el vector de VOs
        
        Vector nuevoVectorLayers = new Vector();
      
        CatalogLog.putLog("ListLayersPage:"+layers);
        for (Iterator it = layers.iterator();it.hasNext();){
            LayerVO elem = (LayerVO)it.next();
            // Only a type equal to "user" takes the user-layer path, and every other value goes to
            // findNamedLayerByName. A null type throws NullPointerException, which the generic
            // catch below turns into a failure.
            try{
            
            	//Si es UserLayer, utiliza esto, si es NamedLayer, usa esto otro.
            	if(elem.getType().equals("user")){
            		UserLayerVO userLayer = SessionManager.getFacadeDelegate(request).findUserLayerByName(elem.getName());
            		nuevoVectorLayers.add(AdapterManager.adaptUserLayerToIVO(userLayer));
            	}else{
            		NamedLayerVO namedLayer = SessionManager.getFacadeDelegate(request).findNamedLayerByName(elem.getName());
            		nuevoVectorLayers.add(AdapterManager.adaptNamedLayerToIVO(namedLayer));
            	}
            } catch (InstanceNotFoundException ex){
            } catch (Exception ex) {
            	CatalogLog.putLog("ListLayersPageAction.java: Fallo en acceso a la BD");
            	fallo = true; 
            }
            CatalogLog.putLog("ListLayersPage: Layers Obtenidas:"+elem.toString());
        }
        
        request.setAttribute("layers",nuevoVectorLayers);
        
        if (!fallo)
        	return mapping.findForward("ListLayersPageJSP");
        else 
        	return mapping.findForward("InternalError");
    }
}
