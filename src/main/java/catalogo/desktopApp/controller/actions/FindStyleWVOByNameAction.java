/*
 * Resolves a style name to a StyleWVO, covering both user styles and named styles. It tries the
 * user-style lookup first and turns to the named-style lookup only on InstanceNotFoundException.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.StyleWVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.StyleVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class FindStyleWVOByNameAction {

	String nameStyle;
	
	public FindStyleWVOByNameAction(String nameStyle){
		this.nameStyle = nameStyle;
	}
	
	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		StyleVO styleVO;		
		StyleWVO styleWVO = null;
		
		try{
			// Tried first, so a user style wins when a user style and a named style share the same
			// name.
			styleVO = facade.findUserStyleByName(nameStyle);
			styleWVO = AdapterManager.adaptUserStyleToWVO((UserStyleVO)styleVO);
		}catch (InstanceNotFoundException ex){
			// If this lookup also finds nothing, its InstanceNotFoundException escapes to the
			// caller. Only that second exception is visible, since the first was swallowed by the
			// catch.
			styleVO = facade.findNamedStyleByName(nameStyle);
			styleWVO = AdapterManager.adaptNamedStyleToWVO((NamedStyleVO)styleVO);
		}
		
		return styleWVO;
		
	}



	
}
