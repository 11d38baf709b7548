/*
 * Builds the data for the style list page from the summary StyleVO collection returned by
 * findAllStyles. For each entry it looks up the full user or named style by name, converts it with
 * AdapterManager and collects the results in a new Vector stored as request attribute "styles".
 * Each entry has its own try block, so one bad entry does not stop the loop: a style not found is
 * left out, while any other exception sets the failure flag and the action forwards to
 * InternalError instead of ListStylesPageJSP.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.AdapterManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.StyleVO;
import catalogo.model.core.VO.UserStyleVO;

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
 * <p>Carga un listado de todos los estilos existentes y se lo pasa a la JSP.</p>
 */

public class ListStylesPageAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, 
    	 HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException,InternalErrorException {
    	
    	boolean fallo = false;
    	
        Collection styles;

        // This call sits outside the per-entry try blocks, so an exception from findAllStyles
        // propagates out of execute.
        styles = SessionManager.getFacadeDelegate(request).findAllStyles();
        //Adaptamos el vector de VOs
        
        Vector nuevoVectorStyles = new Vector();
      
        CatalogLog.putLog("ListStylesPage:"+styles);
        for (Iterator it = styles.iterator();it.hasNext();){
            StyleVO elem = (StyleVO)it.next();
            // Only a type equal to "user" takes the user-style path, and every other value goes to
            // findNamedStyleByName. A null type throws NullPointerException, which the generic
            // catch below turns into a failure.
            try{
            
            	//Si es UserStyle, utiliza esto, si es NamedStyle, usa esto otro.
            	if(elem.getType().equals("user")){
            		UserStyleVO userStyle = SessionManager.getFacadeDelegate(request).findUserStyleByName(elem.getName());
            		nuevoVectorStyles.add(AdapterManager.adaptUserStyleToIVO(userStyle));
            	}else{
            		NamedStyleVO namedStyle = SessionManager.getFacadeDelegate(request).findNamedStyleByName(elem.getName());
            		nuevoVectorStyles.add(AdapterManager.adaptNamedStyleToIVO(namedStyle));
            	}
            } catch (InstanceNotFoundException ex){
            } catch (Exception ex) {
            	CatalogLog.putLog("ListStylesPageAction.java: Fallo en acceso a la BD");
            	fallo = true; 
            }
            CatalogLog.putLog("ListStylesPage: Styles Obtenidas:"+elem.toString());
        }
        
        request.setAttribute("styles",nuevoVectorStyles);
        
        if (!fallo)
        	return mapping.findForward("ListStylesPageJSP");
        else 
        	return mapping.findForward("InternalError");
    }
}
