/*
 * Shows one feature type style, looked up by the pair of request parameters "fts" and "style".
 * When the found style names a feature type, that feature type is fetched too, and "hayFT" tells
 * the view whether "featureType" was set. The style itself goes out as "featureTypeStyle" for
 * FeatureTypeStylePageJSP. An absent or empty "fts", a style that is not found, or any other
 * lookup exception forwards to InternalError.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.FeatureTypeStyleVO;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectFeatureTypeStyleAction extends Action {
	
    public ActionForward execute(ActionMapping mapping, ActionForm form, 
        	 HttpServletRequest request, HttpServletResponse response) 
    	     throws IOException, ServletException, InternalErrorException {
        
        FeatureTypeStyleVO featureTypeStyleVO;
        boolean fallo = false;
        String nameFTS = request.getParameter("fts");
        String nameStyle = request.getParameter("style");
        String nameFT = "";
        
        // Only "fts" is required; "style" may be null and is passed to the log message and the
        // facade as is.
        if(nameFTS!=null && !nameFTS.equals("")){
            CatalogLog.putLog("SelectFeatureTypeStyleAction: Se ha recogido "+nameFTS+" de "+nameStyle);
            try{
            
                    featureTypeStyleVO = SessionManager.getFacadeDelegate(request).findFeatureTypeStyleByName(nameFTS,nameStyle);
                    
                    //Vamos  a obtener el FeatureType que contiene
                    nameFT = featureTypeStyleVO.getNameFeatureType();
                    // A null or empty feature type name sets hayFT to false and skips the second
                    // lookup, so the view must check hayFT before reading featureType.
                    if(nameFT!=null && !nameFT.equals("")){
                    	request.setAttribute("hayFT", new Boolean(true));
                        FeatureTypeVO featureTypeVO; 
                        // An exception from this second lookup is caught below and fails the whole
                        // action, even though the style itself was found.
                        featureTypeVO = SessionManager.getFacadeDelegate(request).findFeatureTypeByName(nameFT);
                        request.setAttribute("featureType",featureTypeVO);
                    }else{
                    	request.setAttribute("hayFT", new Boolean(false));
                    }
                    request.setAttribute("featureTypeStyle",featureTypeStyleVO);
                    
                }catch (InstanceNotFoundException IEx){
                	CatalogLog.putLog("SelectFeatureTypeStyleAction: nombre no encontrado.");
                    fallo = true;        
                }catch(Exception ex){
                    CatalogLog.putLog("SelectFeatureTypeStyleAction: Fallo en FeatureTypeStyle.");
                    fallo = true;
                }
            
            }else{
        	fallo = true;
            }        
        
        if (!fallo) 
        	return mapping.findForward("FeatureTypeStylePageJSP");
        else 
        	return mapping.findForward("InternalError");
        
    }
    
}
