/*
 * Shows one metadata record, chosen by the numeric "id" request parameter. The record is found
 * through the facade and adapted to a view object stored as the "metadata" request attribute. A
 * missing or empty id, a value that is not a valid long, a not-found id or any other exception
 * forwards to "InternalError".
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.AdapterManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.http.view.iVO.MetadataIVO;
import catalogo.model.core.VO.MetadataVO;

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

/**
 * Busca un Metadata y luego le adapta para ser colocado ateriormente.
 */
public class SelectMetadataAction extends Action {

	public ActionForward execute(
	        ActionMapping mapping,
	        ActionForm form, 
	        HttpServletRequest request,
	        HttpServletResponse response)
	        throws IOException, ServletException, InternalErrorException  {
		
		boolean fallo=false;
		String id=request.getParameter("id");
		// The null or empty check runs before parsing, so such requests fail without calling the
		// facade.
		if ((id==null)||(id.equals(""))){
			fallo=true;
		}else{
			// Buscar Metadata.
			try{
				// A non-numeric id such as "abc" makes this throw NumberFormatException, which the
				// generic catch below turns into a failure.
				Long idMetadata=new Long(id);
				CatalogLog.putLog("SelectMetadataAction: Se ha recogido "+idMetadata);
				MetadataVO metadataVO=SessionManager.getFacadeDelegate(request).findMetadataById(idMetadata);
				MetadataIVO metadataIVO=AdapterManager.adaptMetadataToIVO(metadataVO);
				request.setAttribute("metadata",metadataIVO);	
			}catch (InstanceNotFoundException IEx) {
				CatalogLog.putLog("SelectMetadataAction: ID no encontrado.");
				IEx.printStackTrace();
				fallo=true;
			}catch (Exception ex) {
				CatalogLog.putLog("SelectMetadataAction: Fallo en Metadato.");
				ex.printStackTrace();
				fallo=true;
			}
		}
				
		// Forward
		if (!fallo){
			return mapping.findForward("MetadataPageJSP");
		}else{
			return mapping.findForward("InternalError");
		}
	}// Fin execute.
	
} // Fin class.
