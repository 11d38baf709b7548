/*
 * Loads the map named by the "map" request parameter and the layers placed in it, for the map
 * page. Each layer-in-map entry is turned into a view object that carries the layer and style
 * titles when they exist as user layers and user styles, and their raw names otherwise. The
 * entries are placed into a vector by their stored position, not in query order. A missing map or
 * any exception while building the list forwards to "InternalError".
 */
package catalogo.http.controller.actions;

import catalogo.http.controller.session.SessionManager;
import catalogo.http.controller.util.CatalogLog;
import catalogo.http.view.iVO.LayerInAMapIVO;
import catalogo.model.core.VO.LayerInAMapVO;
import catalogo.model.core.VO.MapVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.core.VO.UserStyleVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

import java.io.IOException;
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
 * Busca uno de los Mapas de la BBDD.
 */
public class SelectMapAction extends Action {

	public ActionForward execute(
	        ActionMapping mapping,
	        ActionForm form, 
	        HttpServletRequest request,
	        HttpServletResponse response)
	        throws IOException, ServletException, InternalErrorException  {
		
		String mapName=request.getParameter("map");
		CatalogLog.putLog("SelectMapAction: Se ha recogido "+mapName);
		boolean fallo=false;
		
		// Buscar.
		try{
			// InstanceNotFoundException and any other exception both set fallo, so an unknown map
			// name never reaches MapPageJSP.
			MapVO mapVO=SessionManager.getFacadeDelegate(request).findMapByName(mapName);
			request.setAttribute("map",mapVO);	
		}catch(InstanceNotFoundException IEx){
			CatalogLog.putLog("SelectMapAction: Fallo Map, no hay tal Map.");
			fallo=true;
		}catch (Exception ex) {
			CatalogLog.putLog("SelectMapAction: Fallo Map");
			fallo=true;
		}

		// Buscar las LayersInAMap.
		if (!fallo){
			try{
				Vector liamsVO=SessionManager.getFacadeDelegate(request).findLayerInAMapsByMapName(mapName);
				
				// Se rellena con huecos para colocar cada una en su posición.
				Vector nuevoVectorLiamsIVO=new Vector();
				// For example, three entries returned with positions 2, 0, 1 fill slots 2, 0 and 1
				// of a vector pre-filled with three nulls, giving them in position order 0, 1, 2.
				int i=0;
				for(i=0;i<liamsVO.size();i++) {
					nuevoVectorLiamsIVO.add(null);
				}
				Iterator it=liamsVO.iterator();
				while (it.hasNext()){
					LayerInAMapVO elem=(LayerInAMapVO)it.next();
					// Dados nameLayer (String) y nameStyle(String) 
					// cojo de UserLayer el titulo.colcoarlo en IVO
					// Cojo de UserStyle el titulo y colcoarlo en IVO
					// La búsuqeda sería directa por su name.
					String titleLayer=elem.getNameLayer();
					String titleStyle=elem.getNameStyle();
					// UserLayer
					try{
						// Only InstanceNotFoundException is caught here; any other exception
						// escapes to the outer catch and fails the whole map page.
						UserLayerVO userLayerVO=SessionManager.getFacadeDelegate(request).findUserLayerByName(elem.getNameLayer());
						titleLayer=userLayerVO.getTitle();
					}catch(InstanceNotFoundException IEx2){
						CatalogLog.putLog("SelectMapAction: Layer Obtenida es Named:"+elem.getNameLayer());
					}
					// UserStyle
					try{						
						UserStyleVO userStyleVO=SessionManager.getFacadeDelegate(request).findUserStyleByName(elem.getNameStyle());
						titleStyle=userStyleVO.getTitle();
					}catch(InstanceNotFoundException IEx2){
						CatalogLog.putLog("SelectMapAction: Style Obtenido es Named:"+elem.getNameStyle());
					}
					CatalogLog.putLog("SelectMapAction: LiaM Obtenida:"+elem.toString());
					SessionManager.getFacadeDelegate(request).findLayerInAMapsByMapName(mapName);
					nuevoVectorLiamsIVO.remove(elem.getPositionLayer());
					// The entry is inserted at index getPositionLayer(), which must lie between 0
					// and the vector's size at that moment, otherwise Vector throws and the outer
					// catch forwards to InternalError.
					nuevoVectorLiamsIVO.add(elem.getPositionLayer(),
							new LayerInAMapIVO(
									elem.getIdLayerInAMap(),
									elem.getTitle(),
									elem.getAbstractText(),
									elem.getNameMap(),
									elem.getNameLayer(),
									elem.getNameStyle(),
									elem.getPositionLayer(),
									titleLayer,
									titleStyle));
				}
				
				// Introducir si hay LayersInAMap relacionadas.
				if (liamsVO.size()==0){
					request.setAttribute("hayLSs",new Boolean(false));	
				}else{
					request.setAttribute("hayLSs",new Boolean(true));		
				}
				request.setAttribute("vectorLSs",nuevoVectorLiamsIVO);	
			}catch (Exception E){
				CatalogLog.putLog("SelectMapAction: Fallo en LayerInAMap");
				fallo=true;
			}
		}
		
		// Forward
		if (!fallo){
			return mapping.findForward("MapPageJSP");
		}else{
			return mapping.findForward("InternalError");
		}
	}// Fin execute.
	
} // Fin class.
