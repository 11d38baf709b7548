/*
 * Reads and writes rows of the documentodifusion table, turning each into or from a
 * DocumentoDifusionVO, and pairs them with their localized title and description from
 * localedocumentodifusion for the language given at construction. Each method runs one prepared
 * statement on a Connection supplied by the caller. It never commits or closes that connection,
 * and it closes its own statement and result set in a finally block. Every SQLException leaves as
 * InternalErrorException, including those thrown on purpose for bad row counts. The last query
 * joins sections with documents and regroups the flat rows into one DocumentoDifusionSeccionVO per
 * section.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.DocumentoDifusionAuxiliarConSeccionVO;
import catalogo.model.core.EielVO.DocumentoDifusionSeccionVO;
import catalogo.model.core.EielVO.DocumentoDifusionVO;

import es.udc.fbellas.j2ee.util.configuration.ConfigurationParametersManager;
import es.udc.fbellas.j2ee.util.configuration.MissingConfigurationParameterException;
import es.udc.fbellas.j2ee.util.exceptions.DuplicateInstanceException;
import es.udc.fbellas.j2ee.util.exceptions.InstanceNotFoundException;
import es.udc.fbellas.j2ee.util.exceptions.InternalErrorException;
import es.udc.fbellas.j2ee.util.sql.GeneralOperations;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class SQLDocumentoDifusionDAO {
	/**
	 * Read from configuration once and prepended verbatim to every table name, so it must already
	 * carry any separator: a value of "x." yields "x.documentodifusion".
	 */
	private String nombreEsquema;
	/**
	 * Bound as l.lang in each localized join. Rows with no translation in this language get the
	 * literal defaults in the queries, except in the section query, which drops them.
	 */
	private String locale;

	/**
	 * Throws InternalErrorException when the schema parameter is missing from configuration, so no
	 * DAO is built without a configured schema.
	 */
	public SQLDocumentoDifusionDAO(String locale)
			throws InternalErrorException {
		try {
			nombreEsquema = ConfigurationParametersManager.getParameter("CatalogoMetadatos/EIELWEBschemaName");
			this.locale = locale;
		} catch (MissingConfigurationParameterException e) {
			throw new InternalErrorException(e);
		}
	}

	/**
	 * Inserts only the base row. The id column is not supplied and no localized text is written,
	 * so find returns the default title and empty description until a translation row is stored
	 * separately.
	 */
	public void create(Connection connection, DocumentoDifusionVO documentodifusion)
			throws DuplicateInstanceException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		String queryString = null;

		try {

			queryString = "INSERT INTO " + nombreEsquema + "documentodifusion"
					+ " (url,fecha,externo,seccion,idPadre) VALUES (?,?,?,?,?)";
			preparedStatement = connection.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++, documentodifusion.getUrl());
			preparedStatement.setDate(i++, documentodifusion.getFecha());
			preparedStatement.setBoolean(i++, documentodifusion.isExterno());
			// A null section is bound as SQL NULL instead of calling longValue, which would throw
			// NullPointerException. The idPadre branch below follows the same rule.
			if (documentodifusion.getSeccion() == null) {
				preparedStatement.setNull(i++, Types.NULL);
			} else {
				preparedStatement.setLong(i++, documentodifusion.getSeccion()
						.longValue());
			}

			if (documentodifusion.getIdPadre() == null) {
				preparedStatement.setNull(i++, Types.NULL);
			} else {
				preparedStatement.setLong(i++, documentodifusion.getIdPadre()
						.longValue());
			}
			// A zero count is raised as an SQLException so that it leaves through the same
			// InternalErrorException wrapping as driver errors.
			long insertedRows = preparedStatement.executeUpdate();
			if (insertedRows == 0) {
				throw new SQLException("Can not add row to table 'DocumentoDifusion'");
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Returns true when at least one row has this id. The id must not be null because it is
	 * unboxed before binding.
	 */
	public boolean exists(Connection connection, Long id)
			throws InternalErrorException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		String queryString = null;

		try {

			queryString = "SELECT id FROM " + nombreEsquema + "documentodifusion"
					+ " WHERE id = ?";
			preparedStatement = connection.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setLong(i++, id.longValue());
			resultSet = preparedStatement.executeQuery();
			return resultSet.next();

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	public DocumentoDifusionVO find(Connection connection, Long id)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		String queryString = null;
		ResultSet resultSet = null;
		DocumentoDifusionVO documentodifusionVO = null;

		try {

			// The left join keeps the document even without a translation in locale; the title
			// then becomes 'Sin nombre' and the description an empty string. The id is not
			// selected, so the VO is built with the id passed in. Only the first returned row is
			// read.
			queryString = "SELECT coalesce(l.text, 'Sin nombre') as title,url, fecha, externo,seccion, coalesce(l.descripcion, '') as descripcion,idPadre  FROM " + nombreEsquema + "documentodifusion m left join "
                    + nombreEsquema + "localedocumentodifusion l on ((m.id=l.id) and (l.lang = ?)) "
                    + " WHERE m.id = ?";

			preparedStatement = connection.prepareStatement(queryString);
			int i = 1;
			// Parameter order follows the SQL text: the language in the join condition comes
			// before the id in WHERE.
			preparedStatement.setString(i++, locale);
			preparedStatement.setLong(i++, id.longValue());

			resultSet = preparedStatement.executeQuery();

			if (!resultSet.next()) {
				throw new InstanceNotFoundException(id,
						DocumentoDifusionVO.class.getName());
			}
			i = 1;
			String title = resultSet.getString(i++);
			String url = resultSet.getString(i++);
			Date fecha = resultSet.getDate(i++);
			boolean externo = resultSet.getBoolean(i++);
			Long idSeccion = null;
			// getLong yields 0 for SQL NULL, so getObject is checked first to keep a missing
			// section as null rather than 0.
			if (resultSet.getObject(i) != null) {
				idSeccion = new Long(resultSet.getLong(i));
			}
		// Advanced outside the if so that description is read from column 6 whether or not seccion
		// was null.
		i++;
			String descripcion = resultSet.getString(i++);
            Long idPadre = null;
            if (resultSet.getObject(i) != null) {
                idPadre = new Long(resultSet.getLong(i));
            }
        i++;


			documentodifusionVO = new DocumentoDifusionVO(id, title, url, fecha, externo, idSeccion, descripcion, idPadre);
			return documentodifusionVO;

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Rewrites all five base columns, setting seccion or idPadre to NULL when the VO holds null.
	 * Localized text is not touched.
	 */
	public void update(Connection connection, DocumentoDifusionVO documentodifusion)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		String queryString = null;

		try {

			queryString = "UPDATE " + nombreEsquema + "DocumentoDifusion"
					+ " SET url = ?, fecha = ? , externo = ?, seccion = ?, idPadre = ? "
					+ "  WHERE id = ?";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setString(i++, documentodifusion.getUrl());
			preparedStatement.setDate(i++, documentodifusion.getFecha());
			preparedStatement.setBoolean(i++, documentodifusion.isExterno());

			if (documentodifusion.getSeccion() == null) {
				preparedStatement.setNull(i++, Types.NULL);

			} else {
				preparedStatement.setLong(i++, documentodifusion.getSeccion()
						.longValue());
			}


			if (documentodifusion.getIdPadre() == null) {
				preparedStatement.setNull(i++, Types.NULL);

			} else {
				preparedStatement.setLong(i++, documentodifusion.getIdPadre()
						.longValue());
			}


			// The id is bound last because the WHERE placeholder follows the five SET
			// placeholders. getId must not return null.
			preparedStatement.setLong(i++, documentodifusion.getId().longValue());

			int updatedRows = preparedStatement.executeUpdate();
			// Zero rows means there is no such id and raises InstanceNotFoundException. More than
			// one row raises an SQLException, which the catch below rewraps as
			// InternalErrorException.
			if (updatedRows == 0) {
				throw new InstanceNotFoundException(documentodifusion.getId(),
						DocumentoDifusionVO.class.getName());
			} else {
				if (updatedRows > 1) {
					throw new SQLException("Duplicate row for DocumentoDifusion name = '"
							+ documentodifusion.getId() + "' in table 'DocumentoDifusion'");
				}
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Deletes only the base row. Zero affected rows raises InstanceNotFoundException.
	 */
	public void remove(Connection connection, Long id)
			throws InstanceNotFoundException, InternalErrorException {

		PreparedStatement preparedStatement = null;
		String queryString = null;

		try {

			queryString = "DELETE FROM " + nombreEsquema + "documentodifusion"
					+ " WHERE" + " id = ?";

			preparedStatement = connection.prepareStatement(queryString);

			int i = 1;
			preparedStatement.setLong(i++, id.longValue());

			int removedRows = preparedStatement.executeUpdate();

			if (removedRows == 0) {
				throw new InstanceNotFoundException(id,
						DocumentoDifusionVO.class.getName());
			}

		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeStatement(preparedStatement);
		}

	}

	/**
	 * Returns a Vector of DocumentoDifusionVO for every document, empty when the table has none.
	 * There is no ORDER BY, so the order is whatever the database returns. Untranslated documents
	 * get the title 'Sin título'.
	 */
	public Vector findAllDocumentosDifusion(Connection connection)
            throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        String queryString = null;
        Vector documentosfusion = new Vector();
        try {
            queryString = "SELECT m.id,coalesce(l.text, 'Sin t\u00edtulo') as title,url, fecha, externo,seccion, coalesce(l.descripcion, '') as descripcion, idPadre  FROM "
                    + nombreEsquema + "documentodifusion m left join " + nombreEsquema
                    + "localedocumentodifusion l on ((m.id=l.id) and (l.lang = ?)) ";

            preparedStatement = connection.prepareStatement(queryString);
            int i = 1;
            preparedStatement.setString(i++, locale);
            resultSet = preparedStatement.executeQuery();
            i = 0;
            Long idSeccion = null;
            Long idPadre = null;
            while (resultSet.next()) {
                i = 1;
                // Column 1 is m.id here, so every other column sits one index later than in find:
                // seccion at 6, description at 7, idPadre at 8.
                Long id = new Long(resultSet.getLong(i++));
                String title = resultSet.getString(i++);
                String url = resultSet.getString(i++);
                Date fecha = resultSet.getDate(i++);
                boolean externo = resultSet.getBoolean(i++);
                // Reset on every row so that a null seccion or idPadre is not carried over from
                // the previous row, since both variables are declared outside the loop.
                idSeccion = null;
                if (resultSet.getObject(i) != null) {
                    idSeccion = new Long(resultSet.getLong(i));
                }
                i++;
                String descripcion = resultSet.getString(i++);
                idPadre = null;
                if (resultSet.getObject(i) != null) {
                    idPadre = new Long(resultSet.getLong(i));
                }
                i++;
                documentosfusion.add(new DocumentoDifusionVO(id, title, url, fecha, externo, idSeccion, descripcion, idPadre));
            }
            return documentosfusion;
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }

    }

    /**
     * idPadre must not be null because it is unboxed. A row whose idPadre column is NULL never
     * satisfies the equality test, so such documents are never returned here.
     */
    public Vector findDocumentosDifusionByIdPadre(Connection connection, Long idPadre)
            throws InternalErrorException {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        String queryString = null;
        Vector documentosfusion = new Vector();
        try {
            queryString = "SELECT m.id,coalesce(l.text, 'Sin t\u00edtulo') as title,url, fecha, externo,seccion, coalesce(l.descripcion, '') as descripcion,idPadre  FROM "
                    + nombreEsquema + "documentodifusion m left join " + nombreEsquema
                    + "localedocumentodifusion l on ((m.id=l.id) and (l.lang = ?)) "
                    + " WHERE idPadre = ? ";
            preparedStatement = connection.prepareStatement(queryString);
            int i = 1;
            preparedStatement.setString(i++, locale);
            preparedStatement.setLong(i++, idPadre.longValue());
            resultSet = preparedStatement.executeQuery();
            i = 0;
            Long idSeccion = null;
            // Java forbids a local with the same name as a parameter, hence the _RS suffix for the
            // value read from each row.
            Long idPadre_RS = null;
            while (resultSet.next()) {
                i = 1;
                Long id = new Long(resultSet.getLong(i++));
                String title = resultSet.getString(i++);
                String url = resultSet.getString(i++);
                Date fecha = resultSet.getDate(i++);
                boolean externo = resultSet.getBoolean(i++);
                idSeccion = null;
                if (resultSet.getObject(i) != null) {
                    idSeccion = new Long(resultSet.getLong(i));
                }
                i++;
                String descripcion = resultSet.getString(i++);
                idPadre_RS = null;
                if (resultSet.getObject(i) != null) {
                    idPadre_RS = new Long(resultSet.getLong(i));
                }
                i++;
                documentosfusion.add(new DocumentoDifusionVO(id, title, url, fecha, externo, idSeccion, descripcion, idPadre_RS));
            }
            return documentosfusion;
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }

    }
	/**
	 * Uses the same mapping as findAllDocumentosDifusion, restricted to seccion = idSeccion.
	 * idSeccion must not be null, and documents with a NULL seccion are never returned.
	 */
	public Vector findDocumentosDifusionBySeccion(Connection connection, Long idSeccion)
	throws InternalErrorException {
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		String queryString = null;
		Vector documentosfusion = new Vector();
		try {
			queryString = "SELECT m.id,coalesce(l.text, 'Sin t\u00edtulo') as title,url, fecha, externo,seccion, coalesce(l.descripcion, '') as descripcion, idPadre  FROM "
					+ nombreEsquema + "documentodifusion m left join " + nombreEsquema
					+ "localedocumentodifusion l on ((m.id=l.id) and (l.lang = ?)) "
					+ " WHERE seccion = ? ";

			preparedStatement = connection.prepareStatement(queryString);
			int i = 1;
			preparedStatement.setString(i++, locale);
			preparedStatement.setLong(i++, idSeccion.longValue());
			resultSet = preparedStatement.executeQuery();
			i = 0;
			Long idSeccion_RS = null;
			Long idPadre = null;
			while (resultSet.next()) {
				i = 1;
				Long id = new Long(resultSet.getLong(i++));
				String title = resultSet.getString(i++);
				String url = resultSet.getString(i++);
				Date fecha = resultSet.getDate(i++);
				boolean externo = resultSet.getBoolean(i++);
				idSeccion_RS = null;
				if (resultSet.getObject(i) != null) {
					idSeccion_RS = new Long(resultSet.getLong(i));
				}
				i++;
				String descripcion = resultSet.getString(i++);
				idPadre = null;
				if (resultSet.getObject(i) != null) {
					idPadre = new Long(resultSet.getLong(i));
				}
				i++;
				documentosfusion.add(new DocumentoDifusionVO(id, title, url, fecha, externo, idSeccion_RS, descripcion, idPadre));
			}
			return documentosfusion;
		} catch (SQLException e) {
			throw new InternalErrorException(e);
		} finally {
			GeneralOperations.closeResultSet(resultSet);
			GeneralOperations.closeStatement(preparedStatement);
		}

	}
	 /**
	  * Returns one DocumentoDifusionSeccionVO per section, each holding
	  * DocumentoDifusionAuxiliarConSeccionVO entries rather than plain DocumentoDifusionVO.
	  */
	 public Vector findAllSeccionesWithDocumentosDifusionVO(Connection connection)
             throws InternalErrorException {
         PreparedStatement preparedStatement = null;
         ResultSet resultSet = null;
         String queryString = null;
         Vector vectorAuxiliarSecciones = new Vector();
         Vector secciones = new Vector();
         try {
             // Unlike the other queries, all three joins are inner. A section needs a name in
             // locale, a document needs its own translation in locale, and only sections with at
             // least one such document appear. order by 8 sorts by idPadre, which fixes both the
             // order of sections (by first appearance) and the order of documents inside each
             // section.
             queryString = "SELECT m.id,coalesce(l.text, 'Sin t\u00EDtulo') as title,url,fecha,externo, seccion, coalesce(l.descripcion, '') as descripcion , idPadre, coalesce(lg.text, 'Sin t\u00EDtulo') as titleseccion FROM (( "
                     + nombreEsquema
                     + "documentodifusionseccion miam join "
                     + nombreEsquema
                     + "localedocumentodifusionseccion lg on ((miam.id=lg.id) and (lg.lang = ? ))"
                     + " ) "
                     + " join "
                     + nombreEsquema
                     + "documentodifusion m on ((m.seccion=miam.id) ) )"
                     + " join "
                     + nombreEsquema
                     + "localedocumentodifusion l on ((m.id=l.id) and (l.lang = ? ))"
                     + " order by 8 ";
             preparedStatement = connection.prepareStatement(queryString);
             int i = 1;
             // The same locale is bound twice, first for the section names and then for the
             // document texts.
             preparedStatement.setString(i++, locale);
             preparedStatement.setString(i++, locale);
             resultSet = preparedStatement.executeQuery();
             i = 0;
             Long idSeccion = null;
             Long idPadre = null;
             Vector vectorNombresSeccion = new Vector();
             Vector vectorDocumentosDifusionParciales = new Vector();

             DocumentoDifusionAuxiliarConSeccionVO macgVO=null;
             //RECOJO LOS DATOS DE LA BD
             while (resultSet.next()) {
                 i = 1;
                 Long id = new Long(resultSet.getLong(i++));
                 String title = resultSet.getString(i++);
                 String url = resultSet.getString(i++);
                 Date fecha = resultSet.getDate(i++);
                 boolean externo = resultSet.getBoolean(i++);
                 idSeccion = null;
                 if (resultSet.getObject(i) != null) {
                     idSeccion = new Long(resultSet.getLong(i));
                 }
                 i++;
                 String descripcion = resultSet.getString(i++);
                 idPadre = null;
                 if (resultSet.getObject(i) != null) {
                     idPadre = new Long(resultSet.getLong(i));
                 }
                 i++;
                 String titleSeccion = resultSet.getString(i++);
                 // Collects distinct section ids in order of first appearance. contains uses
                 // Long.equals, so equal values read from different rows match.
                 if (!(vectorNombresSeccion.contains(idSeccion)))
                     vectorNombresSeccion.add(idSeccion);
                 vectorAuxiliarSecciones.add(new DocumentoDifusionAuxiliarConSeccionVO(id, title, url, fecha, externo, descripcion, idPadre, idSeccion, titleSeccion));
             }

             //agrupo los documentos recogidos por seccion
             for (int j = 0; j < vectorNombresSeccion.size(); j++) {
                 idSeccion = (Long) vectorNombresSeccion.get(j);
                 vectorDocumentosDifusionParciales = new Vector();
                 // Placeholder only: each listed id came from at least one row, so a matching
                 // row's titleSeccion replaces it.
                 String titleSeccion = "Sin Nombre";
                 for (i = 0; i < vectorAuxiliarSecciones.size(); i++) {
                     macgVO = (DocumentoDifusionAuxiliarConSeccionVO) vectorAuxiliarSecciones.get(i);
                                                              
                     //concordancia de idseccion para asignar el documento a la seccion
                     if (macgVO.getSeccion()!=null) {
                     	// Compares primitive values, because == on two Long objects would compare
                     	// references.
                     	if (idSeccion.longValue() == macgVO.getSeccion().longValue()) {
                             titleSeccion = macgVO.getTitleSeccion();
                             vectorDocumentosDifusionParciales.add(macgVO);
                     	}
                     }
                 }
                 secciones.add(new DocumentoDifusionSeccionVO(idSeccion, titleSeccion, vectorDocumentosDifusionParciales));
             }
             return secciones;
         } catch (SQLException e) {
             throw new InternalErrorException(e);
         } finally {
             GeneralOperations.closeResultSet(resultSet);
             GeneralOperations.closeStatement(preparedStatement);
         }

     }
}
