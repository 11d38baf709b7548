/*
 * Deletes one feature type constraint. It is identified by three names: its own, the constraint it
 * belongs to, and that constraint's layer.
 */
package catalogo.desktopApp.controller.actions;

import catalogo.model.facade.delegate.FacadeDelegate;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;

public class RemoveFeatureTypeConstraintAction {

	String nameLayer;
	String nameLFC;
	String name;

	/**
	 * Parameter order (name, nameLFC, nameLayer) differs from the field declaration order. The
	 * facade receives the values in this parameter order.
	 */
	public RemoveFeatureTypeConstraintAction(String name, String nameLFC, String nameLayer) {
		this.name = name;
		this.nameLFC = nameLFC;
		this.nameLayer = nameLayer;
	}

	public Object execute(FacadeDelegate facade) throws InternalErrorException, InstanceNotFoundException {
		// Null is returned on success. A missing constraint or layer surfaces as the facade's
		// exception.
		facade.removeFeatureTypeConstraint(name, nameLFC, nameLayer);
		return null;
	}

		
}
