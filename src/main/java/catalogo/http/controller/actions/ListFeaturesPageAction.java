/*
 * Struts action that asks the session's facade delegate for every feature type, exposes the
 * resulting Vector to the view as the request attribute "features", and forwards to
 * ListFeaturesPageJSP, or to InternalError when the local failure flag is set.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;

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

/**
 * <p>Carga un listado de todos los FeatureTypes existentes y se lo pasa a la JSP.</p>
 */

public class ListFeaturesPageAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, 
    	 HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException,InternalErrorException {
    	
		boolean fallo = false;

        Vector featureTypes;

        // Exceptions from findAllFeatureTypes are not caught here, so they propagate out of
        // execute to its caller.
        featureTypes = SessionManager.getFacadeDelegate(request).findAllFeatureTypes();
        
        request.setAttribute("features",featureTypes);
        
        if (!fallo)
        	return mapping.findForward("ListFeaturesPageJSP");
        else 
        	return mapping.findForward("InternalError");
    }
}
