/*
 * Shows a single layer feature constraint, identified by the "lfc" and "layer" request parameters
 * together, along with its feature type constraints. Unlike the child lists, the constraint itself
 * is required: any exception from its lookup, including not found, sends the request to
 * "InternalError". The feature type constraints are looked up only if that first lookup succeeded.
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.LayerFeatureConstraintVO;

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
 * Busca un "LayerFeatureConstraint" de un layer y sus
 * FeatureTypeConstraints asociadas.
 */
public class SelectLayerFeatureConstraintAction extends Action {

	public ActionForward execute(
	        ActionMapping mapping,
	        ActionForm form, 
	        HttpServletRequest request,
	        HttpServletResponse response)
	        throws IOException, ServletException, InternalErrorException  {
		
		String lfcName=request.getParameter("lfc");
		String layerName=request.getParameter("layer");
		CatalogLog.putLog("SelectLayerFeatureConstraintAction: Se ha recogido "+lfcName);
		boolean fallo=false;
		
		// Buscar.
		try{
			// The lookup needs both names, since a constraint name is resolved within the given
			// layer.
			LayerFeatureConstraintVO lfc=SessionManager.getFacadeDelegate(request).findLayerFeatureConstraintByName(lfcName,layerName);
			request.setAttribute("layerFeatureConstraint",lfc);	
		}catch(InstanceNotFoundException IEx){
			// Esto no debería ocurrir.
			CatalogLog.putLog("SelectLayerFeatureConstraintAction: Fallo LayerFeatureConstraint por InstanceNotFoundException");
			IEx.printStackTrace();
			fallo=true;
		}catch (Exception ex) {
			CatalogLog.putLog("SelectLayerFeatureConstraintAction: Fallo LayerFeatureConstraint por Exception");
			ex.printStackTrace();
			fallo=true;
		}
		
		// Buscar las FeatureConstraints asociadas.
		if (!fallo){
			// This stays empty on InstanceNotFoundException, which is treated as "no FTCs" and
			// gives hayFTCs false instead of an error.
			Vector nuevoVectorFTCs=new Vector();
			// FTCs
			try{
				nuevoVectorFTCs=SessionManager.getFacadeDelegate(request).findFeatureTypeConstraintsByLayerFeatureConstraintName(lfcName,layerName);
				CatalogLog.putLog("SelectLayerFeatureConstraintAction: FTCs, num elementos:"+nuevoVectorFTCs.size());
			}catch(InstanceNotFoundException Iex){
				// No hay.
			}catch (Exception Ex2){
				Ex2.printStackTrace();
				CatalogLog.putLog("SelectLayerFeatureConstraintAction: Fallo FTC");
				// On this failure hayFTCs and vectorFTCs are still set from the empty vector, but
				// the forward goes to InternalError.
				fallo=true;
			}
			// Introducir si hay FTCs relacionados.
			if (nuevoVectorFTCs.size()==0){
				request.setAttribute("hayFTCs",new Boolean(false));	
			}else{
				request.setAttribute("hayFTCs",new Boolean(true));				
			}
			request.setAttribute("vectorFTCs",nuevoVectorFTCs);	
		}	
		
		// Forward
		if (!fallo){
			return mapping.findForward("LayerFeatureConstraintPageJSP");
		}else{
			return mapping.findForward("InternalError");
		}
	}// Fin execute.
	
} // Fin class.
