/*
 * Shows a feature type together with its attributes, using the name from request parameter "ft".
 * The name is first used to fetch the FeatureTypeVO, which is stored as "featureType", and only if
 * that succeeds is it used to fetch the feature attributes of that type. The attribute Vector goes
 * out as "vectorFAs", with a Boolean "hayFAs" that tells the view whether it has elements. A
 * missing feature type or any other lookup error forwards to InternalError; otherwise the request
 * goes to FeatureTypePageJSP.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.FeatureTypeVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectFeatureTypeAction extends Action {
	
    public ActionForward execute(ActionMapping mapping, ActionForm form, 
        	 HttpServletRequest request, HttpServletResponse response) 
    	     throws IOException, ServletException, InternalErrorException {
        
        String ftName = request.getParameter("ft");
        CatalogLog.putLog("SelectFeatureTypeAction: Se ha recogido "+ftName);
        
        FeatureTypeVO featureTypeVO;
        boolean fallo = false;

        try{
            
        	featureTypeVO = SessionManager.getFacadeDelegate(request).findFeatureTypeByName(ftName);
            
            request.setAttribute("featureType",featureTypeVO);
            
        }catch (InstanceNotFoundException IEx){
        	CatalogLog.putLog("SelectFeatureTypeAction: Fallo featureType, no hay tal FT.");
            fallo = true;        
        }catch(Exception ex){
            CatalogLog.putLog("SelectFeatureTypeAction: Fallo featureType");
            fallo = true;
        }
        
        // The attribute lookup is skipped when the type lookup failed, which avoids a second
        // facade call after the first one has already failed.
        if(!fallo){
	        //Conseguir la lista de Features Attributes asociados al Feature Type correspondiente.
	        Vector nuevoVectorFAs = new Vector();
	        
	        // nuevoVectorFAs starts as an empty Vector, so when this lookup throws
	        // InstanceNotFoundException the type is treated as having no attributes: hayFAs
	        // becomes false and vectorFAs is empty rather than null.
	        try{    
	            nuevoVectorFAs = SessionManager.getFacadeDelegate(request).findFeatureAttributesByFeatureTypeName(ftName);
	            CatalogLog.putLog("SelectFeatureTypeAction: FAs, num elementos:"+nuevoVectorFAs.size());
	        }catch(InstanceNotFoundException Iex){
	        }catch(Exception Ex2){
	        	Ex2.printStackTrace();
	            CatalogLog.putLog("SelectFeatureTypeAction: Fallo FA");
	            fallo = true;
	        }
	        
	        if(nuevoVectorFAs.size()==0){
	        	request.setAttribute("hayFAs", new Boolean(false));
	        }else{
	        	request.setAttribute("hayFAs", new Boolean(true));
	        }
	        
	        request.setAttribute("vectorFAs",nuevoVectorFAs);
        }
        
        if (!fallo) {
        	return mapping.findForward("FeatureTypePageJSP");
        }else{
        	return mapping.findForward("InternalError");
        }
        
    }
    
}
