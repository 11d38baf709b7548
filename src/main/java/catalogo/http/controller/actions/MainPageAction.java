/*
 * Struts action for the main page that reads nothing from the request or the form and forwards
 * straight to the MainPageJSP entry of its mapping, so the page shown depends only on where that
 * forward points.
 */
package catalogo.http.controller.actions;

import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Redirige a la JSP de la página principal.</p>
 */
public class MainPageAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, 
    	 HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException,InternalErrorException {
    	return mapping.findForward("MainPageJSP");
    }
}
