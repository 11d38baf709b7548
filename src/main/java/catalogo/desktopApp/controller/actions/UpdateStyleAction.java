/*
 * Updates a style according to its kind: StyleWVO type "named" becomes a NamedStyleVO for
 * updateNamedStyle, and any other value a UserStyleVO for updateUserStyle; unlike removal, the
 * whole adapted VO is sent.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.StyleWVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class UpdateStyleAction {
	StyleWVO styleWVO;	
	
	public UpdateStyleAction(StyleWVO styleWVO) {
		super();
		this.styleWVO = styleWVO;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		
		// Case-sensitive; a null type throws NullPointerException before any adaptation.
		if (styleWVO.getType().equals("named")) {
			NamedStyleVO styleVO = AdapterManager.adaptNamedStyle(styleWVO);
			facade.updateNamedStyle(styleVO);
		}
		else {
			UserStyleVO styleVO = AdapterManager.adaptUserStyle(styleWVO);
			facade.updateUserStyle(styleVO);
		}		
		return null;
		
	}

}
