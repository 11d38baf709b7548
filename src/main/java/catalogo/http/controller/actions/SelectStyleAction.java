/*
 * Shows a style page for the name in the "style" request parameter. It looks the name up first as
 * a user style and then as a named style, records which kind was found, and then loads the feature
 * type styles for that name. A shared fallo flag makes any unexpected exception skip the later
 * lookup and forward to "InternalError" instead of "StylePageJSP".
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.AdapterManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;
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

/**
 * SelectStyleAction: Obtener la página de información con un Style.
 * Busca sus datos si lo es y si lo tienen, más las variables especiales 
 * en el jsp caso De ese Style. 
 */
public class SelectStyleAction extends Action {

	public ActionForward execute(
	        ActionMapping mapping,
	        ActionForm form, 
	        HttpServletRequest request,
	        HttpServletResponse response)
	        throws IOException, ServletException, InternalErrorException  {
		
		// Init work.
		boolean esUserStyle=false;
		String styleName=request.getParameter("style");
		CatalogLog.putLog("SelectStyleAction: Se ha recogido "+styleName);
		boolean fallo=false;
		
		// Buscar el Style.
		try{
			// Only InstanceNotFoundException from this user-style lookup falls through to the
			// named-style lookup; any other exception fails the request.
			UserStyleVO userStyle=SessionManager.getFacadeDelegate(request).findUserStyleByName(styleName);
			esUserStyle=true;
			request.setAttribute("style",AdapterManager.adaptUserStyleToIVO(userStyle));
		}catch(InstanceNotFoundException IEx){
			try{
				NamedStyleVO namedStyle=SessionManager.getFacadeDelegate(request).findNamedStyleByName(styleName);
				request.setAttribute("style",AdapterManager.adaptNamedStyleToIVO(namedStyle));
			}catch (InstanceException IEx2){
				CatalogLog.putLog("SelectStyleAction: Fallo Not Found Instance NamedStyle");
			}catch (Exception Ex){
				CatalogLog.putLog("SelectStyleAction: Fallo NamedStyle");
				fallo=true;
			}
		}catch (Exception ex) {
			CatalogLog.putLog("SelectStyleAction: Fallo UserStyle");
			fallo=true;
		}
		
		// Introducir el dato de si es o no userStyle.
		if (esUserStyle){
			request.setAttribute("esUser",new Boolean(true));
		}else{
			request.setAttribute("esUser",new Boolean(false));
		}
		
		// Buscar las FeatureTypeStyles del Style.
		if (!fallo){
			// This stays empty on InstanceNotFoundException, giving hayFTSs false instead of an
			// error.
			Vector nuevoVectorFTSs=new Vector();
			// FTSs
			try{
				// The user-style query runs whichever kind of style was found, keyed by the
				// request parameter.
				nuevoVectorFTSs=SessionManager.getFacadeDelegate(request).findFeatureTypeStylesByUserStyleName(styleName);
				CatalogLog.putLog("SelectStyleAction: FTSs, num elementos:"+nuevoVectorFTSs.size());
			}catch(InstanceNotFoundException Iex){
				// No hay.
			}catch (Exception Ex2){
				Ex2.printStackTrace();
				CatalogLog.putLog("SelectStyleAction: Fallo FTS");
				fallo=true;
			}
			// Introducir si hay FTSs relacionadas.
			if (nuevoVectorFTSs.size()==0){
				request.setAttribute("hayFTSs",new Boolean(false));	
			}else{
				request.setAttribute("hayFTSs",new Boolean(true));				
			}
			request.setAttribute("vectorFTSs",nuevoVectorFTSs);	
		}	
	
		// Forward
		if (!fallo){
			return mapping.findForward("StylePageJSP");
		}else{
			return mapping.findForward("InternalError");
		}
	} // Fin execute.

} // Fin class.
