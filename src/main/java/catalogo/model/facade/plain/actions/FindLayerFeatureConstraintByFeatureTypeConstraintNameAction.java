/*
 * Finds the layer feature constraint that a given feature type constraint belongs to, using two
 * lookups on the same connection. The feature type constraint is found by its own name, the
 * constraint name and the layer name. Its stored constraint name, paired with the original layer
 * name, then keys the second lookup.
 */
package catalogo.model.facade.plain.actions;

import catalogo.model.core.DAO.SQLFeatureTypeConstraintDAO;
import catalogo.model.core.DAO.SQLLayerFeatureConstraintDAO;
import catalogo.model.core.VO.FeatureTypeConstraintVO;
import catalogo.model.core.VO.LayerFeatureConstraintVO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindLayerFeatureConstraintByFeatureTypeConstraintNameAction implements NonTransactionalPlainAction {

	String name;
	String nameLFC;
	String nameLayer;
	
	public FindLayerFeatureConstraintByFeatureTypeConstraintNameAction(String name,String nameLFC, String nameLayer){
		
		this.name = name;
		this.nameLFC = nameLFC;
		this.nameLayer = nameLayer;
	}
	
	 public Object execute(Connection conn)
     throws InstanceNotFoundException, InternalErrorException {	
			
		SQLFeatureTypeConstraintDAO featureTypeConstraintDAO = new SQLFeatureTypeConstraintDAO();
		FeatureTypeConstraintVO featureTypeConstraintVO = featureTypeConstraintDAO.find(conn,this.name,this.nameLFC, this.nameLayer);
		SQLLayerFeatureConstraintDAO layerFeatureConstraintDAO = new SQLLayerFeatureConstraintDAO();
		// The layer name passed in is reused for this second query rather than one read from the
		// feature type constraint, so both lookups are scoped to the same layer.
		LayerFeatureConstraintVO layerFeatureConstraintVO = layerFeatureConstraintDAO.find(conn,featureTypeConstraintVO.getNameLayerFeatureConstraint(), this.nameLayer);
		return layerFeatureConstraintVO;
		
	 }
	
	
}
