/*
 * Reads catalogue sections from the seccionficha table of a configured schema and turns them into
 * SeccionFichaVO objects. Titles come from localeseccionficha in the DAO's locale, and some
 * queries also join each section's filter rows from seccionfichafiltro. Single lookups return one
 * section, with or without its filters. List lookups return either flat lists or trees rooted at
 * the sections with no parent, with the trees built in memory by the recursive insertarHijos. Each
 * query method takes a Connection from the caller, closes only its own statement and result set,
 * and shares the locale and schema prefix fixed in the constructor.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.SeccionFichaAuxiliarConFiltroVO;
import catalogo.model.core.EielVO.SeccionFichaFiltroVO;
import catalogo.model.core.EielVO.SeccionFichaVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * DAO for the seccionficha sections and their filters.
 */
public class SQLSeccionFichaDAO
{
	/** The locale. */
	private String locale;
	/** The nombre esquema. */
	private String nombreEsquema;
	
	/**
	 * Creates the DAO for the given locale, reading the schema name from configuration.
	 *
	 * @param locale the locale
	 * @throws InternalErrorException 
	 */
	public SQLSeccionFichaDAO(String locale) throws InternalErrorException
	{
		super();
		try {
			this.locale = locale;
			// The schema name is read once here and pasted directly in front of each table name
			// with no separator, so the configured value must carry its own qualifier: for example
			// "eiel." gives "eiel.seccionficha". A missing parameter surfaces as an
			// InternalErrorException from the constructor.
			nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/EIELWEBschemaName");

		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);

		}
		
	}
	
	/**
	 * Runs a keyed select without the locale join and reports whether a seccionficha row with this
	 * id exists. The id must be non-null, since it is unboxed with longValue.
	 */
	public boolean exists(Connection connection, Long id) throws InternalErrorException
	{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try
		{

			/* Create "queryString". */
			String queryString = "SELECT id "
			        + "FROM "+nombreEsquema+"seccionficha WHERE id = ?";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, id.longValue());

			/* Execute query. */
			resultSet = preparedStatement.executeQuery();

			// Becomes true as soon as one row comes back; the row's content is never read.
			return resultSet.next();

		}
		catch (SQLException e)
		{
			throw new InternalErrorException(e);

		}
		finally
		{
			// Only the result set and statement are closed here; the connection stays with the
			// caller for further use or transaction control.
			GeneralOperations.closeResultSet(resultSet);

			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Loads one section without filters or children, so both vectors passed to the VO are empty.
	 * Throws InstanceNotFoundException when no seccionficha row has the id.
	 */
	public SeccionFichaVO find(Connection connection, Long id) throws InstanceNotFoundException, InternalErrorException{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try
		{
			/* Create "queryString". */
			String queryString = "SELECT coalesce(l.text, 'Sin nombre') as title,idpadre,esurl," +
			""+
			"mapavisiblecontodos," +
			"infovisiblecontodos," +
			"mapavisibleconalguno," +
			"tipoGeometria " +
			" FROM "+nombreEsquema+"seccionficha m left join "+nombreEsquema+"localeseccionficha l on ((m.id=l.id) and (l.lang = ?)) "+
			" WHERE m.id = ?";

			// The language test sits in the ON clause of the left join rather than in WHERE, so a
			// section with no translation for this locale still returns a row, titled by the
			// coalesce fallback. In WHERE it would drop such sections.
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			// Parameter order follows the placeholders: the language in the join comes before the
			// id in WHERE.
			preparedStatement.setString(i++, locale);
			preparedStatement.setLong(i++, id.longValue());
			/* Execute query. */
			resultSet = preparedStatement.executeQuery();

			if (!resultSet.next())
			{
				throw new InstanceNotFoundException(id, SeccionFichaVO.class.getName());
			}

			i = 1;
			String title = resultSet.getString(i++);
			
			Long idPadre = null;
			
			// getLong returns 0 for SQL NULL, so the column is tested with getObject first. This
			// way a root section gets a null idPadre instead of a parent id of 0.
			if (resultSet.getObject(i)!=null)
				idPadre=new Long(resultSet.getLong(i));
			// The index is advanced outside the if because the column may be read twice inside it,
			// and it must be skipped whether or not it was null.
			i++;
			
			// getBoolean yields false for a NULL flag column.
			boolean esUrl = resultSet.getBoolean(i++);						
			boolean mapavisiblecontodos = resultSet.getBoolean(i++);	
			boolean infovisiblecontodos = resultSet.getBoolean(i++);	
			boolean mapavisibleconalguno = resultSet.getBoolean(i++);	
			
			String tipoGeometria = resultSet.getString(i++);
			
			
			 SeccionFichaVO seccionFichaVO = new SeccionFichaVO(id, title, idPadre,esUrl,mapavisiblecontodos,infovisiblecontodos,mapavisibleconalguno,tipoGeometria,new Vector(),new Vector());
			
			return seccionFichaVO;
		}
		catch (SQLException e)
		{
			throw new InternalErrorException(e);

		}
		finally
		{
			GeneralOperations.closeResultSet(resultSet);

			GeneralOperations.closeStatement(preparedStatement);
		}
	}
	/**
	 * Obtiene la seccionficha pasada por parametro con sus respectivos filtros.
	 * @param connection
	 * @param id
	 * @return
	 * @throws InstanceNotFoundException
	 * @throws InternalErrorException
	 */
	public SeccionFichaVO findWithFiltros(Connection connection, Long id) throws InstanceNotFoundException, InternalErrorException{
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try
		{
			/* Create "queryString". */
			String queryString = "SELECT m.id,coalesce(l.text, 'Sin nombre') as title,idpadre,esurl," +
			"sfc.id,sfc.featuretypename,sfc.atributofiltrado,sfc.valorfiltrado," +
			"mapavisiblecontodos," +
			"infovisiblecontodos," +
			"mapavisibleconalguno," +
			"tipoGeometria " +
			" FROM ("+nombreEsquema+"seccionficha m " +
			"left join "+nombreEsquema+"seccionfichafiltro sfc on (m.id=sfc.idseccionficha) ) " +
			"left join "+nombreEsquema+"localeseccionficha l on ((m.id=l.id) and (l.lang = ?))" +
			" WHERE m.id = ?"+" order by 1 ";
					

			// The left join with seccionfichafiltro yields one row per filter of the section. A
			// section with no filters gives one row whose filter columns are null, and the locale
			// join keeps the section even without a translation.
			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			/* Fill "preparedStatement". */
			preparedStatement.setString(i++, locale);
			preparedStatement.setLong(i++, id.longValue());
			

			/* Execute query. */
			resultSet = preparedStatement.executeQuery();
			
			// Section-level values are reassigned on every row and the last row's values are kept.
			// They all come from the same seccionficha row, so they match across rows as long as
			// the locale join adds at most one row per section.
			Long id_RS=null;
			 String title="";
			 Long idPadre = null;
			 boolean esUrl= false;
			 Long idSeccionFichaFiltro = null;
			 boolean mapavisiblecontodos= true;
			 boolean infovisiblecontodos= true;
			 boolean mapavisibleconalguno= true;
			 String tipoGeometria="";
			
				 // Set once any row is read. With the left join an existing section yields at
				 // least one row, so a value still false after the loop means the id is absent.
				 boolean alguno=false;
				 Vector vectorFiltros =new Vector();
			// For example, section 7 with filters 20 and 21 gives two rows and a result holding
			// both filters. Section 8 with none gives one row with a null sfc.id and an empty
			// filter vector.
			while (resultSet.next())
			{
				 i = 1;
				 id_RS=new Long(resultSet.getLong(i++));
				 title = resultSet.getString(i++);
				 idPadre = null;
				if (resultSet.getObject(i)!=null)
					idPadre=new Long(resultSet.getLong(i));
				i++;
		    	esUrl = resultSet.getBoolean(i++);
		    	idSeccionFichaFiltro = null;
				if (resultSet.getObject(i)!=null)
					idSeccionFichaFiltro=new Long(resultSet.getLong(i));
				i++;
				String featureTypeName =resultSet.getString(i++) ;
				String atributoFiltrado =resultSet.getString(i++) ;
				String valorFiltrado =resultSet.getString(i++) ;
				
				mapavisiblecontodos = resultSet.getBoolean(i++);	
				 infovisiblecontodos = resultSet.getBoolean(i++);	
				 mapavisibleconalguno = resultSet.getBoolean(i++);	
				 tipoGeometria = resultSet.getString(i++);
				 // A filter VO is built for every row and linked to the section through id_RS, but
				 // it is only kept when the row actually carries a filter.
				 SeccionFichaFiltroVO seccionFichaFiltroVO = new SeccionFichaFiltroVO(idSeccionFichaFiltro,id_RS,featureTypeName,atributoFiltrado,valorFiltrado);
				 // A section without filters comes back as one row with a null filter id: skipped.
				 if (idSeccionFichaFiltro != null)
					 vectorFiltros.add(seccionFichaFiltroVO);
				 
				alguno=true;
			}
			if(!alguno)
			{
				throw new InstanceNotFoundException(id, SeccionFichaVO.class.getName());
			}
			// The VO uses the requested id rather than id_RS; the WHERE clause makes the two
			// equal. The children vector is left empty.
			SeccionFichaVO seccionFichaVO = new SeccionFichaVO(id, title, idPadre,esUrl,mapavisiblecontodos,infovisiblecontodos,mapavisibleconalguno,tipoGeometria,vectorFiltros,new Vector());
			
			
			return seccionFichaVO;
			
		}
		catch (SQLException e)
		{
			
			throw new InternalErrorException(e);

		}
		finally
		{
			GeneralOperations.closeResultSet(resultSet);

			GeneralOperations.closeStatement(preparedStatement);
		}
	}

	/**
	 * Returns every section as a flat list, without filters or children. The order is whatever the
	 * database returns, since the query has no ORDER BY, and an empty table gives an empty vector.
	 */
	public Vector findAllSeccionFicha(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector seccionfichas=new Vector();
		try{
				try
				{

					/* Create "queryString". */
					String queryString = "SELECT m.id,coalesce(l.text, 'Sin título') as title, idpadre, esurl," +
							"mapavisiblecontodos," +
							"infovisiblecontodos," +
							"mapavisibleconalguno," +
							"tipoGeometria " +
					" FROM "+nombreEsquema+"seccionficha m left join "+nombreEsquema+"localeseccionficha l on ((m.id=l.id) and (l.lang = ?)) "; 					

					preparedStatement = connection.prepareStatement(queryString);

					int i = 1;
					/* Fill "preparedStatement". */
					preparedStatement.setString(i++, locale);

					/* Execute query. */
					resultSet = preparedStatement.executeQuery();
					i=0;
					Long idPadre=null;
					boolean mapavisiblecontodos= true;
					boolean infovisiblecontodos= true;
					boolean mapavisibleconalguno= true;
					String tipoGeometria="";
					while (resultSet.next())
					{
						 i = 1;
						Long id=new Long(resultSet.getLong(i++));
						String title=resultSet.getString(i++);
						
						// Reset on every row so that a root section read after a child does not
						// inherit the previous row's parent id.
						idPadre=null;
						if (resultSet.getObject(i)!=null)
							idPadre=new Long(resultSet.getLong(i));
						i++;
						boolean esUrl=resultSet.getBoolean(i++);
						
						mapavisiblecontodos = resultSet.getBoolean(i++);	
						 infovisiblecontodos = resultSet.getBoolean(i++);	
						 mapavisibleconalguno = resultSet.getBoolean(i++);	
						 tipoGeometria = resultSet.getString(i++);
						 
						// Each section gets fresh empty vectors, so adding filters or children to
						// one section does not touch another.
						seccionfichas.add(new SeccionFichaVO(id, title, idPadre, esUrl,mapavisiblecontodos,infovisiblecontodos,mapavisibleconalguno,tipoGeometria,new Vector(),new Vector()));
					}
					/* Return secciones. */
					return seccionfichas;


				}
				catch (SQLException e)
				{
					throw new InternalErrorException(e);

				}

			}

			finally
			{
				GeneralOperations.closeResultSet(resultSet);

				GeneralOperations.closeStatement(preparedStatement);

			}
	}
	/**
	 * Obtiene todas las fichas con sus respectivos filtros si estos tuviera
	 * @param connection
	 * @return
	 * @throws InternalErrorException
	 */
	public Vector findAllSeccionFichaWithFiltros(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector seccionfichas=new Vector();
		try{
				try
				{

					/* Create "queryString". */
					String queryString = "SELECT m.id," +
							"coalesce(l.text, 'Sin nombre') as title," +
							"idpadre," +
							"esurl," +
							"sfc.id," +
							"sfc.featuretypename," +
							"sfc.atributofiltrado," +
							"sfc.valorfiltrado," +
							"mapavisiblecontodos," +
							"infovisiblecontodos," +
							"mapavisibleconalguno," +
							"tipoGeometria " +
					" FROM ("+nombreEsquema+"seccionficha m left join "+nombreEsquema+"seccionfichafiltro sfc on (m.id=sfc.idseccionficha) ) " +
					"left join "+nombreEsquema+"localeseccionficha l on ((m.id=l.id) and (l.lang = ?))"+" order by 1 "; 					

					// Rows come one per section and filter pair, ordered by section id. A section
					// with several filters appears on consecutive rows, and one with none appears
					// on a single row with null filter columns.
					preparedStatement = connection.prepareStatement(queryString);

					int i = 1;
					/* Fill "preparedStatement". */
					preparedStatement.setString(i++, locale);

					/* Execute query. */
					resultSet = preparedStatement.executeQuery();
					i=0;
					Long idPadre=null;
					Long idSeccionFichaFiltro=null;
					boolean mapavisiblecontodos= true;
					boolean infovisiblecontodos= true;
					boolean mapavisibleconalguno= true;
					String tipoGeometria="";
					
					// Three working lists are kept: every raw row with its filter columns, the
					// distinct section ids in first-seen order, and a section VO per row, repeated
					// when a section has several filters.
					Vector vectorFiltrosAuxiliares = new Vector();
					Vector idsFicha= new Vector();
					
					Vector vectorSeccionFichaTemporal=new Vector();
					while (resultSet.next())
					{
						 i = 1;
						Long id=new Long(resultSet.getLong(i++));
						String title=resultSet.getString(i++);
						
						idPadre=null;
						if (resultSet.getObject(i)!=null)
							idPadre=new Long(resultSet.getLong(i));
						i++;
						boolean esUrl=resultSet.getBoolean(i++);
						
						idSeccionFichaFiltro=null;
						if (resultSet.getObject(i)!=null)
							idSeccionFichaFiltro=new Long(resultSet.getLong(i));
						i++;
						String featureTypeName=resultSet.getString(i++);
						
						String atributoFiltrado=resultSet.getString(i++);
						String valorFiltrado=resultSet.getString(i++);
						
						
						mapavisiblecontodos = resultSet.getBoolean(i++);	
						 infovisiblecontodos = resultSet.getBoolean(i++);	
						 mapavisibleconalguno = resultSet.getBoolean(i++);	
						 tipoGeometria = resultSet.getString(i++);
						 
						 SeccionFichaAuxiliarConFiltroVO seccionFichaAuxiliarConFiltroVO= new SeccionFichaAuxiliarConFiltroVO(id, title, idPadre, esUrl,idSeccionFichaFiltro,featureTypeName,atributoFiltrado,valorFiltrado,mapavisiblecontodos,infovisiblecontodos,mapavisibleconalguno,tipoGeometria,new Vector());
						 vectorFiltrosAuxiliares.add(seccionFichaAuxiliarConFiltroVO);
						 // contains is a linear scan, so deduplication costs about rows times
						 // sections comparisons. Because of the ordering by id, the list ends up
						 // in ascending id order.
						 if(!idsFicha.contains(id))
							 idsFicha.add(id);
						 vectorSeccionFichaTemporal.add(new SeccionFichaVO(id, title, idPadre, esUrl, mapavisiblecontodos, infovisiblecontodos, mapavisibleconalguno, tipoGeometria, new Vector(),new Vector()));
						
					}
					SeccionFichaFiltroVO seccionFichaFiltroVO = null;
					
					Vector seccionFichaFiltroVOAuxiliares = new Vector();
					// In the second pass, for each distinct section the filters are gathered from
					// all rows, and the first row-level VO for it is turned into the result entry
					// with those filters. For example, rows (5,f10), (5,f11), (6,null) give ids
					// [5,6]; section 5 gets [f10,f11] and section 6 gets an empty vector.
					for(int j=0;j<idsFicha.size();j++){
						Long idActual=(Long)idsFicha.get(j);
					    // A fresh vector per section is needed because it becomes that section's
					    // filter list; reusing one vector would share the same filters among all
					    // sections.
					    seccionFichaFiltroVOAuxiliares = new Vector();
					    for(int k=0;k<vectorFiltrosAuxiliares.size();k++)
					    {
					    	SeccionFichaAuxiliarConFiltroVO seccionFichaAuxiliarConFiltroVO = (SeccionFichaAuxiliarConFiltroVO)vectorFiltrosAuxiliares.get(k);
					    	if(seccionFichaAuxiliarConFiltroVO.getId().longValue()==idActual.longValue()){
					    		seccionFichaFiltroVO = new SeccionFichaFiltroVO(seccionFichaAuxiliarConFiltroVO.getIdseccionfichafiltro(),idActual,seccionFichaAuxiliarConFiltroVO.getFeaturetypename(),seccionFichaAuxiliarConFiltroVO.getAtributofiltrado(),seccionFichaAuxiliarConFiltroVO.getValorfiltrado());						    	
					    		// Drops the placeholder built from a filterless row, whose filter
					    		// id is null, so a section without filters ends with an empty
					    		// list.
					    		if(seccionFichaFiltroVO.getId()!=null)
						    		seccionFichaFiltroVOAuxiliares.add(seccionFichaFiltroVO);
					    	}
					    }
					    
					    boolean encontrado= false;
					    SeccionFichaVO seccionFichaVOtemp=null;
					    // The scan stops at the first match. Later duplicates for the same section
					    // carry the same section columns, so nothing is lost.
					    for(int m=0;(!encontrado && m < vectorSeccionFichaTemporal.size()); m++)
					    {
					    	seccionFichaVOtemp=(SeccionFichaVO)vectorSeccionFichaTemporal.get(m);
					    	if(seccionFichaVOtemp.getId().longValue()==idActual.longValue()){
					    		seccionfichas.add(new SeccionFichaVO(seccionFichaVOtemp.getId(), seccionFichaVOtemp.getTitle(), seccionFichaVOtemp.getIdParent(), seccionFichaVOtemp.getEsurl(), seccionFichaVOtemp.getMapavisiblecontodos(), seccionFichaVOtemp.getInfovisiblecontodos(), seccionFichaVOtemp.getMapavisibleconalguno(), seccionFichaVOtemp.getTipoGeometria(),seccionFichaFiltroVOAuxiliares,new Vector()));
					    		encontrado = true;
					    	}
					    }
					    
					}
					/* Return secciones. */
					return seccionfichas;


				}
				catch (SQLException e)
				{
					throw new InternalErrorException(e);

				}

			}

			finally
			{
				GeneralOperations.closeResultSet(resultSet);

				GeneralOperations.closeStatement(preparedStatement);

			}
	}

	/**
	 * Builds the section tree without filters. Roots are sections with a null idpadre, and each
	 * returned root carries its descendants through nested child vectors filled by insertarHijos.
	 * Sections whose parent chain never reaches a root, through a missing or looping idpadre, are
	 * never reached and do not appear.
	 */
	public Vector findAllSeccionFichasVOWithVectorHijosId(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		
		Vector vectorAuxiliarSecciones = new Vector();
		Vector secciones= new Vector();
		
		try{
				try
				{

					/* Create "queryString". */


					String queryString = "SELECT m.id,coalesce(l.text, 'Sin título') as title, idpadre, esurl, " +
							"mapavisiblecontodos," +
							"infovisiblecontodos," +
							"mapavisibleconalguno," +
							"tipoGeometria " +
						" FROM "+nombreEsquema+"seccionficha m left join "+nombreEsquema+"localeseccionficha l on ((m.id=l.id) and (l.lang = ?)) " +
						"ORDER BY 1"; 					

					preparedStatement = connection.prepareStatement(queryString);

					int i = 1;
					/* Fill "preparedStatement". */
					preparedStatement.setString(i++, locale);

					/* Execute query. */
					resultSet = preparedStatement.executeQuery();
					i=0;
					Long idPadre=null;
					boolean mapavisiblecontodos= true;
					boolean infovisiblecontodos= true;
					boolean mapavisibleconalguno= true;
					String tipoGeometria="";
					Vector vectorPadres = new Vector();
					while (resultSet.next())
					{
						 i = 1;
						Long id=new Long(resultSet.getLong(i++));
						String title=resultSet.getString(i++);
						
						idPadre=null;
						if (resultSet.getObject(i)!=null)
							idPadre=new Long(resultSet.getLong(i));
						i++;
						boolean esUrl=resultSet.getBoolean(i++);
						
						 mapavisiblecontodos = resultSet.getBoolean(i++);	
						 infovisiblecontodos = resultSet.getBoolean(i++);	
						 mapavisibleconalguno = resultSet.getBoolean(i++);
						 tipoGeometria = resultSet.getString(i++);
						// A root is added to two lists as separate objects. The one in
						// vectorPadres drives the tree building, while the copy in
						// vectorAuxiliarSecciones is scanned as a possible child and never
						// matches, because its parent is null.
						if(idPadre==null)
							vectorPadres.add(new SeccionFichaVO(id, title, idPadre, esUrl, mapavisiblecontodos, infovisiblecontodos, mapavisibleconalguno, tipoGeometria, new Vector(),new Vector()));
						vectorAuxiliarSecciones.add(new SeccionFichaVO(id, title, idPadre, esUrl, mapavisiblecontodos, infovisiblecontodos, mapavisibleconalguno, tipoGeometria, new Vector(),new Vector()));
					}
					for(int m=0;m<vectorPadres.size();m++){
						SeccionFichaVO seccionFichaTempVO=(SeccionFichaVO)vectorPadres.get(m);
						// insertarHijos writes the children into the vectorPadres object itself,
						// which is why the new VO below can read them through getVectorHijos. The
						// child nodes are the objects from vectorAuxiliarSecciones, and their own
						// children are set during the same recursion.
						insertarHijos(seccionFichaTempVO, vectorAuxiliarSecciones,0);
						// Roots are returned in ascending id order, following the ORDER BY.
						secciones.add(new SeccionFichaVO(seccionFichaTempVO.getId(), seccionFichaTempVO.getTitle(), seccionFichaTempVO.getIdParent(), seccionFichaTempVO.getEsurl(), seccionFichaTempVO.getMapavisiblecontodos(), seccionFichaTempVO.getInfovisiblecontodos(), seccionFichaTempVO.getMapavisibleconalguno(), seccionFichaTempVO.getTipoGeometria(), new Vector(), seccionFichaTempVO.getVectorHijos()));;
					}
					/* Return secciones. */
					return secciones;


				}
				catch (SQLException e)
				{
					throw new InternalErrorException(e);

				}

			}

			finally
			{
				GeneralOperations.closeResultSet(resultSet);

				GeneralOperations.closeStatement(preparedStatement);

			}
	}
	/**
	 * Obtiene todas las fichas y subfichas con sus respectivos filtros si estos tuviera
	 * @param connection
	 * @return
	 * @throws InternalErrorException
	 */
	public Vector findAllSeccionFichasVOWithVectorHijosWithFiltros(Connection connection) throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		Vector seccionfichas=new Vector();
		Vector seccionfichasFinal=new Vector();
		try{
				try
				{

					/* Create "queryString". */
					String queryString = "SELECT m.id,coalesce(l.text, 'Sin nombre') as title,idpadre,esurl," +
							"sfc.id,sfc.featuretypename,sfc.atributofiltrado,sfc.valorfiltrado, " +
							"mapavisiblecontodos," +
							"infovisiblecontodos," +
							"mapavisibleconalguno," +
							"tipoGeometria " +
					" FROM ("+nombreEsquema+"seccionficha m left join "+nombreEsquema+"seccionfichafiltro sfc on (m.id=sfc.idseccionficha) ) " +
					"left join "+nombreEsquema+"localeseccionficha l on ((m.id=l.id) and (l.lang = ?))"
					+" order by 1 "; 					

					// The row shape matches findAllSeccionFichaWithFiltros: one row per section
					// and filter, ordered by section id, with null filter columns for a section
					// that has none.
					preparedStatement = connection.prepareStatement(queryString);

					int i = 1;
					/* Fill "preparedStatement". */
					preparedStatement.setString(i++, locale);

					/* Execute query. */
					resultSet = preparedStatement.executeQuery();
					i=0;
					Long idPadre=null;
					boolean mapavisiblecontodos= true;
					boolean infovisiblecontodos= true;
					boolean mapavisibleconalguno= true;
					String tipoGeometria="";
					Long idSeccionFichaFiltro=null;
					Vector vectorFiltrosAuxiliares = new Vector();
					Vector idsFicha= new Vector();
					
					Vector vectorSeccionFichaTemporal=new Vector();
					Vector vectorPadres = new Vector();
					
					// The first pass collects raw rows, distinct ids and row-level section VOs in
					// the same way as the flat variant.
					while (resultSet.next())
					{
						 i = 1;
						Long id=new Long(resultSet.getLong(i++));
						String title=resultSet.getString(i++);
						
						idPadre=null;
						if (resultSet.getObject(i)!=null)
							idPadre=new Long(resultSet.getLong(i));
						i++;
						boolean esUrl=resultSet.getBoolean(i++);
						
						idSeccionFichaFiltro=null;
						if (resultSet.getObject(i)!=null)
							idSeccionFichaFiltro=new Long(resultSet.getLong(i));
						
						i++;
						String featureTypeName=resultSet.getString(i++);
						
						String atributoFiltrado=resultSet.getString(i++);
						String valorFiltrado=resultSet.getString(i++);
						
						mapavisiblecontodos = resultSet.getBoolean(i++);	
						 infovisiblecontodos = resultSet.getBoolean(i++);	
						 mapavisibleconalguno = resultSet.getBoolean(i++);		
						 tipoGeometria = resultSet.getString(i++);
						 
						 SeccionFichaAuxiliarConFiltroVO seccionFichaAuxiliarConFiltroVO= new SeccionFichaAuxiliarConFiltroVO(id, title, idPadre, esUrl,idSeccionFichaFiltro,featureTypeName,atributoFiltrado,valorFiltrado,mapavisiblecontodos,infovisiblecontodos,mapavisibleconalguno,tipoGeometria,new Vector());
						 vectorFiltrosAuxiliares.add(seccionFichaAuxiliarConFiltroVO);
						 if(!idsFicha.contains(id))
							 idsFicha.add(id);
						 vectorSeccionFichaTemporal.add(new SeccionFichaVO(id, title, idPadre, esUrl, mapavisiblecontodos, infovisiblecontodos, mapavisibleconalguno, tipoGeometria, new Vector(),new Vector()));

						
					}
					SeccionFichaFiltroVO seccionFichaFiltroVO = null;
					
					Vector seccionFichaFiltroVOAuxiliares = new Vector();
					// For each id, the filters are gathered and a single VO is built with them.
					// That one object goes into seccionfichas and, if its parent is null, also
					// into vectorPadres, so both lists share the same instances.
					for(int j=0;j<idsFicha.size();j++){
						Long idActual=(Long)idsFicha.get(j);
					    seccionFichaFiltroVOAuxiliares = new Vector();
					    System.out.println("SQLSeccionDAO:(id:"+idActual+")");
					    for(int k=0;k<vectorFiltrosAuxiliares.size();k++)
					    {
					    	SeccionFichaAuxiliarConFiltroVO seccionFichaAuxiliarConFiltroVO = (SeccionFichaAuxiliarConFiltroVO)vectorFiltrosAuxiliares.get(k);
					    	if(seccionFichaAuxiliarConFiltroVO.getId().longValue()==idActual.longValue()){
					    		seccionFichaFiltroVO = new SeccionFichaFiltroVO(seccionFichaAuxiliarConFiltroVO.getIdseccionfichafiltro(),idActual,seccionFichaAuxiliarConFiltroVO.getFeaturetypename(),seccionFichaAuxiliarConFiltroVO.getAtributofiltrado(),seccionFichaAuxiliarConFiltroVO.getValorfiltrado());						    	
					    		if(seccionFichaFiltroVO.getId()!=null)
						    		seccionFichaFiltroVOAuxiliares.add(seccionFichaFiltroVO);
					    	}
					    }
					    
					    boolean encontrado= false;
					    SeccionFichaVO seccionFichaVOtemp=null;
					    SeccionFichaVO seccionFichaVOtemp2=null;
					    for(int m=0;(!encontrado && m < vectorSeccionFichaTemporal.size()); m++)
					    {
					    	seccionFichaVOtemp=(SeccionFichaVO)vectorSeccionFichaTemporal.get(m);
					    	if(seccionFichaVOtemp.getId().longValue()==idActual.longValue()){
					    		System.out.println("-SQLSeccionDAO:(idFicha:"+seccionFichaFiltroVOAuxiliares+")");
					    		seccionFichaVOtemp2=new SeccionFichaVO(seccionFichaVOtemp.getId(), seccionFichaVOtemp.getTitle(), seccionFichaVOtemp.getIdParent(), seccionFichaVOtemp.getEsurl(), seccionFichaVOtemp.getMapavisiblecontodos(), seccionFichaVOtemp.getInfovisiblecontodos(), seccionFichaVOtemp.getMapavisibleconalguno(), seccionFichaVOtemp.getTipoGeometria(),seccionFichaFiltroVOAuxiliares,new Vector());
					    		seccionfichas.add(seccionFichaVOtemp2);
					    		// Because this root is the same object as the one in
					    		// seccionfichas, insertarHijos sets its children on a node that is
					    		// also scanned as a child candidate. Roots never match as
					    		// children, since their parent id is null.
					    		if(seccionFichaVOtemp.getIdParent()==null)
					    			vectorPadres.add(seccionFichaVOtemp2);
					    		encontrado = true;
					    	}
					    }
					    
					}
					
					// Tree building runs only after every section has its filters, so the children
					// attached by insertarHijos already carry their filter vectors. For example,
					// root 1 with filter f3 and child 2 with none give one root holding [f3],
					// whose child list is [section 2] with an empty filter vector.
					for(int m=0;m<vectorPadres.size();m++){
						SeccionFichaVO seccionFichaTempVO=(SeccionFichaVO)vectorPadres.get(m);
						insertarHijos(seccionFichaTempVO, seccionfichas,0);
						// The returned root is a fresh VO built from the root's fields, filters
						// and children. The descendants below it are the shared objects from
						// seccionfichas.
						seccionfichasFinal.add(new SeccionFichaVO(seccionFichaTempVO.getId(), seccionFichaTempVO.getTitle(), seccionFichaTempVO.getIdParent(), seccionFichaTempVO.getEsurl(), seccionFichaTempVO.getMapavisiblecontodos(), seccionFichaTempVO.getInfovisiblecontodos(), seccionFichaTempVO.getMapavisibleconalguno(), seccionFichaTempVO.getTipoGeometria(), seccionFichaTempVO.getVectorFiltros(), seccionFichaTempVO.getVectorHijos()));;
					}
					/* Return secciones. */
					return seccionfichasFinal;


				}
				catch (SQLException e)
				{
					throw new InternalErrorException(e);

				}

			}

			finally
			{
				GeneralOperations.closeResultSet(resultSet);

				GeneralOperations.closeStatement(preparedStatement);

			}
	}

	/**
	 * Inserta los hijos de la seccionFicha partiendo de un padre.
	 * @param seccionFichaVO
	 * @param vectorAuxiliarSecciones
	 * @param tok
	 */
	private void insertarHijos(SeccionFichaVO seccionFichaVO, Vector vectorAuxiliarSecciones, int tok) {
		// Finds every entry in the list whose parent id equals this section's id, recurses into it
		// first so its subtree is complete, and then adds it to this section's children. Each call
		// scans the whole list, so a tree of n sections costs about n squared comparisons.
		Long idPadreActual=seccionFichaVO.getId();
		Vector vectorHijosTemp = new Vector();
		for(int k=0;k<vectorAuxiliarSecciones.size();k++)
		{
			Long idPadreDeHijoActual=((SeccionFichaVO)vectorAuxiliarSecciones.get(k)).getIdParent();
			// Roots have a null parent and are skipped here, since unboxing null would throw.
			if(idPadreDeHijoActual!=null)
			{
				// Ids are compared as long values because every id was boxed with new Long, so
				// comparing the Long objects with == would not match. Children are appended in
				// list order, so an id-ordered list gives child vectors in ascending id order.
				if(idPadreDeHijoActual.longValue()==idPadreActual.longValue()){
					System.out.println("*SQLSeccionDAO:(idFicha:"+((SeccionFichaVO)vectorAuxiliarSecciones.get(k)).getVectorFiltros()+")");
					insertarHijos((SeccionFichaVO)vectorAuxiliarSecciones.get(k),vectorAuxiliarSecciones,tok++);
					vectorHijosTemp.add((SeccionFichaVO)vectorAuxiliarSecciones.get(k));
				}
			}
		}
		// The child list replaces whatever vector the section held, and it is set on the object
		// passed in. Callers read the result back through getVectorHijos on that same object.
		seccionFichaVO.setVectorHijos(vectorHijosTemp);
	}

}
