/*
 * Shows a single feature attribute to the user. The attribute name comes from request parameter
 * "fa" and the owning feature type name from "ft", and the pair is passed to
 * findFeatureAttributeByName on the session's facade delegate. On success the result is stored as
 * "featureAttribute" for FeatureAttributePageJSP; a missing attribute or any other lookup
 * exception is logged and sends the request to InternalError.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.FeatureAttributeVO;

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

public class SelectFeatureAttributeAction extends Action {
	
    public ActionForward execute(ActionMapping mapping, ActionForm form, 
        	 HttpServletRequest request, HttpServletResponse response) 
    	     throws IOException, ServletException, InternalErrorException {
        
        // getParameter returns null for an absent parameter, and both values reach the log and the
        // facade unchecked.
        String faName = request.getParameter("fa");
    	String ftName = request.getParameter("ft");
        CatalogLog.putLog("SelectFeatureAttributeAction: Se ha recogido "+faName+" de "+ftName);
        
        FeatureAttributeVO featureAttributeVO;
        boolean fallo = false;

        try{
            
        	featureAttributeVO = SessionManager.getFacadeDelegate(request).findFeatureAttributeByName(faName, ftName);
            
            // This attribute is set only when the lookup succeeds, so on the InternalError path
            // this action leaves no featureAttribute in the request.
            request.setAttribute("featureAttribute",featureAttributeVO);
            
        }catch (InstanceNotFoundException IEx){
        	CatalogLog.putLog("SelectFeatureAttributeAction: Fallo featureAttribute, no hay tal FA.");
            fallo = true;        
        }catch(Exception ex){
            CatalogLog.putLog("SelectFeatureAttributeAction: Fallo featureAttribute");
            fallo = true;
        }
        
        if (!fallo) 
        	return mapping.findForward("FeatureAttributePageJSP");
        else 
        	return mapping.findForward("InternalError");
        
    }
    
}
