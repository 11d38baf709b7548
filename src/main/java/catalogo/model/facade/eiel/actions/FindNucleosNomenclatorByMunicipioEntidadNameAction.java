/*
 * Lists nomenclator nucleos for an entidad in a municipio; the municipio and entidad DAOs serve
 * only as guards, and the nomenclator DAO supplies the data.
 */
package catalogo.model.facade.eiel.actions;

import catalogo.model.core.EielDAO.SQLEntidadDAO;
import catalogo.model.core.EielDAO.SQLMunicipioDAO;
import catalogo.model.core.EielDAO.SQLNucleoNomenclatorDAO;

import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.NonTransactionalPlainAction;

import java.sql.Connection;

public class FindNucleosNomenclatorByMunicipioEntidadNameAction implements NonTransactionalPlainAction
{
	String municipioName;
	String entidadName;
	
	public FindNucleosNomenclatorByMunicipioEntidadNameAction(String municipioName, String entidadName){
		this.municipioName = municipioName;
		this.entidadName = entidadName;
	}
	
	public Object execute(Connection connection) throws InternalErrorException, InstanceNotFoundException 
	{
		SQLMunicipioDAO MunicipioDAO = new SQLMunicipioDAO();
		SQLEntidadDAO EntidadDAO = new SQLEntidadDAO();
		SQLNucleoNomenclatorDAO NucleoNomenclatorDAO = new SQLNucleoNomenclatorDAO();
		
		// The municipio is checked first and the entidad second, so when both names are unknown
		// the exception names the municipio; the entidad is checked by name only.
		if (!MunicipioDAO.exists(connection,municipioName))
			throw new InstanceNotFoundException("Municipio:" + municipioName,this.getClass().toString());

		if (!EntidadDAO.exists(connection,entidadName))
			throw new InstanceNotFoundException("Entidad:" + entidadName,this.getClass().toString());
		
		// Reached only when both existence checks pass.
		return NucleoNomenclatorDAO.findNucleosNomenclatorByMunicipioEntidadName(connection,municipioName, entidadName); 
	}
}
