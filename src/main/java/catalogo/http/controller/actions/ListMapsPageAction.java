/*
 * Struts action that loads every map through the session's facade delegate and hands the Vector to
 * the view as request attribute "maps". It then forwards to ListMapsPageJSP, or to InternalError
 * when the local failure flag is set.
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
 * <p>Carga un listado de todos los mapas existentes y se lo pasa a la JSP.</p>
 */

public class ListMapsPageAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, 
        	 HttpServletRequest request, HttpServletResponse response) 
    	     throws IOException, ServletException, InternalErrorException {
    	
    	boolean fallo = false;
    	
        // Exceptions from findAllMaps are not caught here and propagate out of execute.
        Vector maps = SessionManager.getFacadeDelegate(request).findAllMaps();
        request.setAttribute("maps",maps);
        
        if (!fallo)
        	return mapping.findForward("ListMapsPageJSP");
        else 
        	return mapping.findForward("InternalError");
    }
}
