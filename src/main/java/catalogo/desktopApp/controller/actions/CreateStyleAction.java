/*
 * Creates a style through the facade, picking the form from the window object's type string.
 * Exactly "named" uses adaptNamedStyle and createNamedStyle, and any other value uses
 * adaptUserStyle and createUserStyle.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.desktopApp.util.AdapterManager;
import catalogo.desktopApp.view.wVO.StyleWVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserStyleVO;
import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class CreateStyleAction {

	StyleWVO styleWVO;
       	
	public		CreateStyleAction(StyleWVO createStyleWVO)   {

		this.styleWVO= createStyleWVO;

	}

public Object execute(FacadeDelegate facade) throws InternalErrorException,
					    		DuplicateInstanceException {

		// Case-sensitive compare, so "Named" counts as a user style; a null type throws a
		// NullPointerException before any facade call.
		if (styleWVO.getType().equals("named")){
			NamedStyleVO styleVO = AdapterManager.adaptNamedStyle(styleWVO);
			facade.createNamedStyle(styleVO);

		} else {
			UserStyleVO styleVO = AdapterManager.adaptUserStyle(styleWVO);
			facade.createUserStyle(styleVO);
		} 

		// Returns null from both branches.
		return(null);

	}
}
