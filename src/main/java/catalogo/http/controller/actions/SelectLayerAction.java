/*
 * Builds the request attributes for a layer's information page from the "layer" request parameter.
 * It looks the name up first as a user layer and then as a named layer, and records whether it has
 * a parent and whether it is a user layer. It then gathers, in order, the child layers, the styles
 * and the feature constraints. A shared fallo flag chains these stages: once any stage fails with
 * an unexpected exception, every later stage is skipped and the request is forwarded to
 * "InternalError" instead of "LayerPageJSP".
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.AdapterManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.core.VO.UserStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceException;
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
 * SelectLayerAction: Obtener la página de información con un Layer.
 * Busca los hijos, estilos y FeatureConstraints del mismo, así como sus
 * datos si es hijo y si lo tienen, más las variables especiales en el
 * jsp caso De ese Layer. 
 */
public class SelectLayerAction extends Action {

	public ActionForward execute(
	        ActionMapping mapping,
	        ActionForm form, 
	        HttpServletRequest request,
	        HttpServletResponse response)
	        throws IOException, ServletException, InternalErrorException  {
		
		// Init work.
		boolean esUserLayer=false;
		// Every later lookup (children, styles, constraints) is keyed by this raw parameter, not
		// by a name read back from the found layer.
		String layerName=request.getParameter("layer");
		// Stays null if neither lookup succeeds, so a layer that is not found is shown as having
		// no parent.
		String parentName=null;
		CatalogLog.putLog("SelectLayerAction: Se ha recogido "+layerName);
		// Set by any unexpected exception and checked by every later stage, so the first failure
		// decides the forward.
		boolean fallo=false;
		
		// Buscar el Layer.
		try{
			// The user-layer lookup comes first; only its InstanceNotFoundException falls through
			// to the named-layer lookup, while any other exception marks the request as failed.
			UserLayerVO userLayer=SessionManager.getFacadeDelegate(request).findUserLayerByName(layerName);
			// Set only after the lookup returns, so esUser is false for named layers and for names
			// found in neither store.
			esUserLayer=true;
			request.setAttribute("layer",AdapterManager.adaptUserLayerToIVO(userLayer));
			// Ver dato.
			parentName=userLayer.getParentName();
		}catch(InstanceNotFoundException IEx){
			// If the named lookup throws an InstanceException, it is only logged and fallo stays
			// false, so the page is still built without a "layer" attribute.
			try{
				NamedLayerVO namedLayer=SessionManager.getFacadeDelegate(request).findNamedLayerByName(layerName);
				request.setAttribute("layer",AdapterManager.adaptNamedLayerToIVO(namedLayer));
				// Ver dato.
				parentName=namedLayer.getParentName();
			}catch (InstanceException IEx2){
				// No se encuentra: solo se registra y se sigue.
				CatalogLog.putLog("SelectLayerAction: Fallo Not Found Instance NamedLayer");
			}catch (Exception Ex){
				CatalogLog.putLog("SelectLayerAction: Fallo NamedLayer");
				fallo=true;
			}
		}catch (Exception ex) {
			CatalogLog.putLog("SelectLayerAction: Fallo UserLayer");
			fallo=true;
		}
		
		// Introducir en caso de que sea hijo.
		if (parentName==null){
			request.setAttribute("hayPadre",new Boolean(false));
		}else{
			request.setAttribute("hayPadre",new Boolean(true));
		}
		// Introducir el dato de especial caso.
		if (esUserLayer){
			request.setAttribute("esUser",new Boolean(true));
		}else{
			request.setAttribute("esUser",new Boolean(false));
		}
		
		// Buscar los hijos del Layer.
		if (!fallo){
			// User-layer children are added before named-layer children, so the JSP receives both
			// kinds in one list in that order.
			Vector nuevoVectorLayers=new Vector();
			// LayersHijas
			try{
				// An InstanceNotFoundException here means no children, leaving the vector empty
				// rather than failing the request.
				Collection userLayersHijos=SessionManager.getFacadeDelegate(request).findUserLayersByParentName(layerName);
				CatalogLog.putLog("SelectLayerAction: Antes de Hijas, num elementos:"+userLayersHijos.size());
				Iterator it=userLayersHijos.iterator();
				while (it.hasNext()){
					UserLayerVO elem=(UserLayerVO)it.next();
					CatalogLog.putLog("SelectLayerAction: Layers Hijas Obtenidas:"+elem.toString());
					nuevoVectorLayers.add(AdapterManager.adaptUserLayerToIVO(elem));
				}
			}catch(InstanceNotFoundException Iex){
				// No hay hijos.
			}
			catch (Exception Ex2){
				Ex2.printStackTrace();
				CatalogLog.putLog("SelectLayerAction: Fallo Layers Hijas");
				// Setting fallo here skips the named-children query and every later stage, but
				// hayHijos and vectorHijos below are still set from whatever was gathered.
				fallo=true;
			}
			// NamedLayersHijas
			if (!fallo){
				try{
					Collection namedLayersHijos=SessionManager.getFacadeDelegate(request).findNamedLayersByParentName(layerName);
					CatalogLog.putLog("SelectLayerAction: Antes de Hijas, num elementos:"+namedLayersHijos.size());
					Iterator it=namedLayersHijos.iterator();
					while (it.hasNext()){
						NamedLayerVO elemN=(NamedLayerVO)it.next();
						CatalogLog.putLog("SelectLayerAction: Layers Hijas Obtenidas:"+elemN.toString());
						nuevoVectorLayers.add(AdapterManager.adaptNamedLayerToIVO(elemN));	
					}
				}catch(InstanceNotFoundException Iex){
					// No hay hijos.
				}catch (Exception Ex2){
					Ex2.printStackTrace();
					CatalogLog.putLog("SelectLayerAction: Fallo Layers Hijas");
					fallo=true;
				}
			}
			// Introducir si hay layers relacionados.
			if (nuevoVectorLayers.size()==0){
				request.setAttribute("hayHijos",new Boolean(false));	
			}else{
				request.setAttribute("hayHijos",new Boolean(true));				
			}
			request.setAttribute("vectorHijos",nuevoVectorLayers);	
		}
		
		// Buscar los estilos del Layer.
		if (!fallo){
			// The user-style and named-style results are merged into this single vector of adapted
			// view objects.
			Vector nuevoVectorStyles=new Vector();
			// StylesLayer
			try{
				Vector userStyles=new Vector();
				// Según el tipo de Layer encontrado.
				if (esUserLayer){
					userStyles=SessionManager.getFacadeDelegate(request).findUserStylesByUserLayerName(layerName);
				}else{
					userStyles=SessionManager.getFacadeDelegate(request).findUserStylesByNamedLayerName(layerName);
				} 
				CatalogLog.putLog("SelectLayerAction: Antes de Styles, num elementos:"+userStyles.size());
				Iterator it=userStyles.iterator();
				while (it.hasNext()){
					UserStyleVO elem=(UserStyleVO)it.next();
					CatalogLog.putLog("SelectLayerAction: Styles Obtenidas:"+elem.toString());
					nuevoVectorStyles.add(AdapterManager.adaptUserStyleToIVO(elem));
				}
			}catch(InstanceNotFoundException Iex){
				// No hay estilos.
			}catch (Exception Ex2){
				Ex2.printStackTrace();
				CatalogLog.putLog("SelectLayerAction: Fallo Styles");
				fallo=true;
			}
			// NamedStylesLayer : Those associated directly with the named layer.
			if (!fallo){
				try{
					// This query runs for both kinds of layer, so a user layer also gets any named
					// styles stored under its name.
					Collection namedStyles=SessionManager.getFacadeDelegate(request).findNamedStylesByNamedLayerName(layerName);
					CatalogLog.putLog("SelectLayerAction: Antes de Style Named,num elementos:"+namedStyles.size());
					Iterator it=namedStyles.iterator();
					while (it.hasNext()){
						NamedStyleVO elemN=(NamedStyleVO)it.next();
						CatalogLog.putLog("SelectLayerAction: Styles Named Obtenidas:"+elemN.toString());
						nuevoVectorStyles.add(AdapterManager.adaptNamedStyleToIVO(elemN));
					}
				}catch(InstanceNotFoundException Iex){
					// No hay estilos.
				}catch (Exception Ex2){
					Ex2.printStackTrace();
					CatalogLog.putLog("SelectLayerAction: Fallo Styles Named");
					fallo=true;
				}
			}
			// Introducir si hay styles relacionados.
			if (nuevoVectorStyles.size()==0){
				request.setAttribute("hayEstilos",new Boolean(false));	
			}else{
				request.setAttribute("hayEstilos",new Boolean(true));				
			}
			request.setAttribute("vectorEstilos",nuevoVectorStyles);	
		}	

		// Buscar las FeatureConstraints del Layer.
		if (!fallo){
			// This starts empty and is replaced by the facade's vector on success; on
			// InstanceNotFoundException it stays empty, so hayLFCs becomes false.
			Vector nuevoVectorLFCs=new Vector();
			// LFCs
			try{
				// The facade's vector is stored in the request as is, without the adaptation used
				// for layers and styles.
				nuevoVectorLFCs=SessionManager.getFacadeDelegate(request).findLayerFeatureConstraintsByLayerName(layerName);
				CatalogLog.putLog("SelectLayerAction: LFCs, num elementos:"+nuevoVectorLFCs.size());
			}catch(InstanceNotFoundException Iex){
				// No hay.
			}catch (Exception Ex2){
				Ex2.printStackTrace();
				CatalogLog.putLog("SelectLayerAction: Fallo LFC");
				fallo=true;
			}
			// Introducir si hay LFCs relacionados.
			if (nuevoVectorLFCs.size()==0){
				request.setAttribute("hayLFCs",new Boolean(false));	
			}else{
				request.setAttribute("hayLFCs",new Boolean(true));				
			}
			request.setAttribute("vectorLFCs",nuevoVectorLFCs);	
		}	
	
		// Forward
		if (!fallo){
			return mapping.findForward("LayerPageJSP");
		}else{
			return mapping.findForward("InternalError");
		}
	} // Fin execute.

} // Fin class.
