/*
 * Holds the map search text for a Struts request: reset empties it, Struts then fills it through
 * setBusqueda, and validate rejects a missing value under the "busqueda" key.
 */
package catalogo.http.view.actionforms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class SearchMapsForm extends ActionForm {
	String busqueda = null;
	public void setBusqueda(String buscar){
		busqueda = buscar;
	}
	
	public String getBusqueda	(){
		System.out.println("--SearchMapsForm:getBusqueda");
		return (busqueda);
	}
	
	public ActionErrors validate(ActionMapping actionMapping,HttpServletRequest httpServletRequest){
		ActionErrors errores = new ActionErrors();
		System.out.println("--SearchMapsForm");
		// Only null or zero length fails, so text of just spaces passes; returning an empty
		// ActionErrors lets the action run.
		if ((busqueda==null) || (busqueda.length()<1)){
			errores.add("busqueda",new ActionMessage("MensajeError.busqueda.vacio"));
			System.out.println("--SearchMapsForm:Error");
		}
		return(errores);
		
	}
	public void reset(ActionMapping actionMapping,HttpServletRequest httpServletRequest){
		busqueda = "";	
	}

}
