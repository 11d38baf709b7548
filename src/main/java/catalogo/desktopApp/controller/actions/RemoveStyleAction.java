/*
 * Removes a style whose kind comes from the wrapped StyleWVO; either branch adapts it to a model
 * VO and sends only the resulting name to the facade.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.StyleWVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveStyleAction {
	StyleWVO styleWVO;	
	
	public RemoveStyleAction(StyleWVO styleWVO) {
		super();
		this.styleWVO = styleWVO;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		// Case-sensitive check: "Named" takes the user branch, and a null type throws
		// NullPointerException before the facade is reached.
		if (styleWVO.getType().equals("named")) {
			NamedStyleVO styleVO = AdapterManager.adaptNamedStyle(styleWVO);
			facade.removeNamedStyle(styleVO.getName());
		}
		else {
			UserStyleVO styleVO = AdapterManager.adaptUserStyle(styleWVO);
			facade.removeUserStyle(styleVO.getName());
		}		
		return null;		
	}

}
