/*
 * Runs a map search by passing the text from the SearchMapsForm field busqueda to
 * searchMapsByTitle on the session's facade delegate. The resulting Vector is published as request
 * attribute "maps", together with a Boolean "noHayMapas" that is true only when the result is
 * empty.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.view.actionforms.SearchMapsForm;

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
import org.apache.struts.action.ActionMessages;

public class SearchMapsPageAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, 
        	 HttpServletRequest request, HttpServletResponse response) 
    	     throws IOException, ServletException, InternalErrorException {
        
        ActionMessages errors = new ActionMessages();
        
        // The cast requires Struts to have bound a SearchMapsForm to this action; any other form
        // class raises ClassCastException.
        String busqueda = ((SearchMapsForm)form).getBusqueda();
        boolean fallo = false;
        
        Vector maps = SessionManager.getFacadeDelegate(request).searchMapsByTitle(busqueda);
        request.setAttribute("maps",maps);
        
        
        // size() is called on the search result, so the delegate must return a Vector, possibly
        // empty, and not null.
        if(maps.size()==0){
        	request.setAttribute("noHayMapas", new Boolean(true));
        }else{
        	request.setAttribute("noHayMapas", new Boolean(false));
        }
        
        if (errors.isEmpty()){
            if (!fallo) 
            	return mapping.findForward("succeeded");
            else 
            	return mapping.findForward("InternalError");
        }else{
            saveErrors(request, errors);
            return mapping.findForward("failed");
        }
    }
    
}
