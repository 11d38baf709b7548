/*
 * Stores and reads documents in the documento table, taking their titles and descriptions from
 * localedocumento rows in one language. The constructor fixes both the schema prefix and the
 * language code, so every read on an instance returns text in that single language. create and
 * update touch only the columns that do not depend on language. Most reads use a left join and
 * fall back to placeholder text when no translation exists, while findAllSeccionesWithDocumentosVO
 * uses inner joins and groups documents into sections. Each method works on the caller's
 * Connection, closes its own statement and result set, and wraps SQLException in
 * InternalErrorException.
 */
package catalogo.model.core.EielDAO;

import catalogo.model.core.EielVO.DocumentoAuxiliarConSeccionVO;
import catalogo.model.core.EielVO.DocumentoSeccionVO;
import catalogo.model.core.EielVO.DocumentoVO;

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

public class SQLDocumentoDAO {

       /**
        * Joined straight onto table names, so any separator such as a trailing dot must be part of
        * the configured value.
        */
       private String nombreEsquema;
       /**
        * Language code bound to every lang = ? placeholder in the read queries.
        */
       private String locale;
   public SQLDocumentoDAO(String locale) throws InternalErrorException{
        super();
        try {
            nombreEsquema = ConfigurationParametersManager
                    .getParameter("CatalogoMetadatos/EIELWEBschemaName");
            this.locale=locale;
        } catch (MissingConfigurationParameterException e) {
            // A missing schema parameter aborts construction, so no instance exists without both
            // fields set.
            throw new InternalErrorException(e);
        }
    }
      /**
       * Inserts one row built from the VO's url, date, external flag, section and parent. No id is
       * passed in the column list, and no localized title or description is written here.
       */
      public void create(Connection connection,
            final DocumentoVO documentoVO) throws DuplicateInstanceException, InternalErrorException {


        PreparedStatement preparedStatement = null;

        try {
            String queryString =
                    "INSERT INTO " + nombreEsquema + "documento" +
                    " (url,fecha,externo,seccion,idPadre) VALUES (?,?,?,?,?)";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;

            preparedStatement.setString(i++, documentoVO.getUrl());
            preparedStatement.setDate(i++, documentoVO.getFecha());
            preparedStatement.setBoolean(i++, documentoVO.isExterno());
            if(documentoVO.getSeccion()==null){
                // A document with no section stores SQL NULL rather than a number.
                preparedStatement.setNull(i++, Types.NULL);

             }else{
                preparedStatement.setLong(i++, documentoVO.getSeccion());
            }
            // The parent follows the same rule as the section: a null reference is stored as SQL
            // NULL, not as 0.
            if(documentoVO.getIdPadre()==null){
                preparedStatement.setNull(i++, Types.NULL);

            }else{
                preparedStatement.setLong(i++, documentoVO.getIdPadre());
            }

            /* Execute query. */
            long insertedRows = preparedStatement.executeUpdate();

            // Zero inserted rows is turned into an SQLException so that it leaves through the same
            // InternalErrorException path as driver errors.
            if (insertedRows == 0) {
                throw new SQLException(
                        "Can not add row to table 'Documento'");
            }
        } catch (SQLException e) {
            throw new InternalErrorException(e);
        } finally {
            GeneralOperations.closeStatement(preparedStatement);
        }
    }


    /**
     * True when a row with this id exists. The id must not be null, because longValue() is called
     * on it.
     */
    public boolean exists(Connection connection, Long id)
            throws InternalErrorException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
            String queryString =
                    "SELECT id FROM " + nombreEsquema + "documento" +
                    " WHERE id = ?";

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


    /**
     * Loads one document with the instance's locale. The left join keeps the document even without
     * a translation; the title then becomes 'Sin nombre' and the description an empty string.
     */
    public DocumentoVO find(Connection connection, Long id)
            throws InstanceNotFoundException, InternalErrorException {

        PreparedStatement preparedStatement = null;

        ResultSet resultSet = null;

        try {

            String queryString =
                    "SELECT coalesce(l.text, 'Sin nombre') as title,url, fecha, externo,seccion, coalesce(l.descripcion, '') as descripcion,idPadre " +
                    " FROM " + nombreEsquema + "documento m "+
                    "left join " + nombreEsquema + "localedocumento l on ((m.id=l.id) and (l.lang = ?)) "+
                    " WHERE m.id = ?";
                    preparedStatement = connection.prepareStatement(queryString);
            int i = 1;
            // Placeholders are bound in query order: the language in the join condition comes
            // before the id in WHERE.
            preparedStatement.setString(i++, locale);
            preparedStatement.setLong(i++, id.longValue());

            resultSet = preparedStatement.executeQuery();


            // No row for the id raises InstanceNotFoundException carrying that id.
            if (!resultSet.next()) {
                throw new InstanceNotFoundException(id,
                        DocumentoVO.class.getName());
            }

            // Reading starts again at column 1: title, url, fecha, externo, seccion, descripcion,
            // idPadre, matching the SELECT list.
            i = 1;
                String title = resultSet.getString(i++);
                String url = resultSet.getString(i++);
                Date fecha = resultSet.getDate(i++);
                boolean externo = resultSet.getBoolean(i++);
                // getLong returns 0 for SQL NULL, so getObject is checked first. A NULL seccion
                // therefore gives a null Long rather than 0.
                Long idSeccion = null;
                if(resultSet.getObject(i)!=null){
                    idSeccion= new Long(resultSet.getLong(i));
                }
                // The index moves on outside the if, so it passes this column whether or not it
                // was NULL. Without this, descripcion would be read from the seccion column.
                i++;
                String descripcion = resultSet.getString(i++);
                Long idPadre= null;
                if(resultSet.getObject(i)!=null){
                    idPadre = new Long(resultSet.getLong(i));
                }
                i++;
            DocumentoVO documentoVO =
                    new DocumentoVO(id, title,url,fecha,externo,idSeccion,descripcion,idPadre);

            return documentoVO;

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);

        }
    }


    /**
     * Rewrites the language-independent columns of the row that matches the VO's id. Titles and
     * descriptions in localedocumento are left unchanged. getId() must be non-null.
     */
    public void update(Connection connection, final DocumentoVO documentoVO)
            throws InstanceNotFoundException, InternalErrorException {

        PreparedStatement preparedStatement = null;

        try {

            String queryString =
                    "UPDATE " + nombreEsquema + "Documento" +
                    " SET url = ?, fecha = ? , externo = ?, seccion = ?, idPadre = ? " +
                    "  WHERE id = ?";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, documentoVO.getUrl());
            preparedStatement.setDate(i++, documentoVO.getFecha());
            preparedStatement.setBoolean(i++, documentoVO.isExterno());
            if(documentoVO.getSeccion()==null){
                preparedStatement.setNull(i++, Types.NULL);

            }else{
                preparedStatement.setLong(i++, documentoVO.getSeccion());
            }
            if(documentoVO.getIdPadre()==null){
                preparedStatement.setNull(i++, Types.NULL);

            }else{
                preparedStatement.setLong(i++, documentoVO.getIdPadre());
            }
            // The id is the sixth and last placeholder, after the five SET values.
            preparedStatement.setLong(i++, documentoVO.getId().longValue());
            
            
            int updatedRows = preparedStatement.executeUpdate();

             // No updated row means the id is unknown. More than one row raises an SQLException
             // after executeUpdate has already run, so whether those changes persist depends on
             // the caller's transaction handling.
             if (updatedRows == 0) {
                 throw new InstanceNotFoundException(documentoVO.getId(),
                        DocumentoVO.class.getName());
            } else if (updatedRows > 1) {
                throw new SQLException("Duplicate row for Documento name = '" +
                        documentoVO.getId() + "' in table 'Documento'");
            }

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeStatement(preparedStatement);

        }
    }


    /**
     * Deletes only the documento row; rows in localedocumento are not touched here. The id must be
     * non-null.
     */
    public void remove(Connection connection, Long id)
            throws InstanceNotFoundException, InternalErrorException {

        PreparedStatement preparedStatement = null;

        try {

            String queryString =
                    "DELETE FROM " + nombreEsquema + "documento " +
                    "WHERE" +
                    " id = ?";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setLong(i++, id.longValue());

            int removedRows = preparedStatement.executeUpdate();

            // Zero deleted rows means no document had this id.
            if (removedRows == 0) {

                throw new InstanceNotFoundException(id,
                        DocumentoVO.class.getName());

            }

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeStatement(preparedStatement);

        }
    }
     
          /**
           * Lists every document with text in the instance's language, using 'Sin título' where no
           * translation exists. There is no ORDER BY, so the order is whatever the database
           * returns. An empty table gives an empty Vector.
           */
          public Vector findAllDocumentos(Connection connection)
            throws InternalErrorException {


        PreparedStatement preparedStatement = null;

        ResultSet resultSet = null;

        Vector documentos = new Vector();

        try {

            String queryString =
                    "SELECT m.id,coalesce(l.text, 'Sin t\u00edtulo') as title,url, fecha, externo,seccion, coalesce(l.descripcion, '') as descripcion, idPadre "+
                    " FROM " + nombreEsquema + "documento m "+
                    "left join " + nombreEsquema + "localedocumento l on ((m.id=l.id) and (l.lang = ?)) ";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, locale);

            resultSet = preparedStatement.executeQuery();

            i = 0;
            Long id = null;
            String title = "";
            String url = "";
            Date fecha;
            boolean externo;
            Long idSeccion = null;
            String descripcion ="";
            Long idPadre= null;

            while (resultSet.next()) {

                // Column order for each row: 1 id, 2 title, 3 url, 4 fecha, 5 externo, 6 seccion,
                // 7 descripcion, 8 idPadre.
                i = 1;

                id = new Long(resultSet.getLong(i++));
                title = resultSet.getString(i++);
                url = resultSet.getString(i++);
                fecha = resultSet.getDate(i++);
                externo = resultSet.getBoolean(i++);
                // Reset before the NULL check because the variable is shared across iterations.
                // Skipping this would carry the previous row's section into a row whose seccion is
                // NULL.
                idSeccion = null;
                if(resultSet.getObject(i)!=null){
                    idSeccion = new Long(resultSet.getLong(i));
                }
                i++;
                descripcion = resultSet.getString(i++);
                idPadre= null;
                if(resultSet.getObject(i)!=null){
                    idPadre = new Long(resultSet.getLong(i));
                }
                i++;
                
                documentos.add(new DocumentoVO(id, title,url,fecha,externo,idSeccion,descripcion,idPadre));

            }

            return documentos;

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

    /**
     * Lists the direct children of one parent document. idPadre must be non-null. SQL '=' never
     * matches NULL, so documents with no parent cannot be fetched through this method.
     */
    public Vector findDocumentosByIdPadre(Connection connection, Long idPadre)
        throws InternalErrorException {


        PreparedStatement preparedStatement = null;

        ResultSet resultSet = null;

        Vector documentos = new Vector();

        try {

            String queryString =
                    "SELECT m.id,coalesce(l.text, 'Sin t\u00edtulo') as title,url, fecha, externo,seccion, coalesce(l.descripcion, '') as descripcion,idPadre " +
                    " FROM " + nombreEsquema + "documento m "+
                    "left join " + nombreEsquema + "localedocumento l on ((m.id=l.id) and (l.lang = ?)) " +
                    " WHERE idPadre = ? ";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;            
            preparedStatement.setString(i++, locale);
            preparedStatement.setLong(i++, idPadre.longValue());

            resultSet = preparedStatement.executeQuery();

            i = 0;
            Long id = null;
            String title = "";
            String url = "";
            Date fecha;
            boolean externo;
            Long idSeccion = null;
            String descripcion="";
            // Named apart from the idPadre parameter, because Java does not allow a local variable
            // to redeclare a parameter in the same scope.
            Long idPadre_RS= null;


            while (resultSet.next()) {

                i = 1;

                id = new Long(resultSet.getLong(i++));
                title = resultSet.getString(i++);
                url = resultSet.getString(i++);
                fecha = resultSet.getDate(i++);
                externo = resultSet.getBoolean(i++);
                idSeccion = null;
                if(resultSet.getObject(i)!=null){
                    idSeccion = new Long(resultSet.getLong(i));
                }
                i++;
                descripcion = resultSet.getString(i++);
                // Reset on every row, for the same reason as idSeccion above, so a NULL parent is
                // not replaced by the previous row's value.
                idPadre_RS= null;
                if(resultSet.getObject(i)!=null){
                    idPadre_RS = new Long(resultSet.getLong(i));
                }
                i++;
                documentos.add(new DocumentoVO(id, title,url,fecha,externo,idSeccion,descripcion,idPadre_RS));

            }

            return documentos;

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

     /**
      * Same shape as findDocumentosByIdPadre, filtered on seccion instead. idSeccion must be
      * non-null, and each row's own seccion is read into idSeccion_RS because the parameter name
      * is already taken.
      */
     public Vector findDocumentosBySeccion(Connection connection, Long idSeccion)
        throws InternalErrorException {


        PreparedStatement preparedStatement = null;

        ResultSet resultSet = null;

        Vector documentos = new Vector();

        try {

            String queryString =
                    "SELECT m.id,coalesce(l.text, 'Sin t\u00edtulo') as title,url, fecha, externo,seccion, coalesce(l.descripcion, '') as descripcion, idPadre "+
                    " FROM " + nombreEsquema + "documento m "+
                    "left join " + nombreEsquema + "localedocumento l on ((m.id=l.id) and (l.lang = ?)) "+
                    " WHERE seccion = ? ";

            preparedStatement = connection.prepareStatement(queryString);

            int i = 1;
            preparedStatement.setString(i++, locale);
            preparedStatement.setLong(i++, idSeccion.longValue());

            resultSet = preparedStatement.executeQuery();

            i = 0;
            Long id = null;
            String title= "";
            String url= "";
            Date fecha;
            boolean externo;
            Long idSeccion_RS = null;
            String descripcion="";
            Long idPadre= null;
            
            while (resultSet.next()) {

                i = 1;

                id = new Long(resultSet.getLong(i++));
                title = resultSet.getString(i++);
                url = resultSet.getString(i++);
                fecha = resultSet.getDate(i++);
                externo = resultSet.getBoolean(i++);
                idSeccion_RS = null;
                if(resultSet.getObject(i)!=null){
                    idSeccion_RS = new Long(resultSet.getLong(i));
                }
                i++;
                descripcion = resultSet.getString(i++);
                idPadre= null;
                if(resultSet.getObject(i)!=null){
                    idPadre = new Long(resultSet.getLong(i));
                }
                i++;
                documentos.add(new DocumentoVO(id, title,url,fecha,externo,idSeccion_RS,descripcion,idPadre));

            }

            return documentos;

        } catch (SQLException e) {

            throw new InternalErrorException(e);

        } finally {

            GeneralOperations.closeResultSet(resultSet);
            GeneralOperations.closeStatement(preparedStatement);
        }
    }

   /**
    * Groups documents by section, each section carrying its localized title and its own documents.
    * Unlike the other reads, every join here is an inner join. A document or section with no
    * translation in the instance's locale is therefore left out, and so is any document whose
    * seccion matches no documentoseccion row.
    */
   public Vector findAllSeccionesWithDocumentosVO(Connection connection) throws InternalErrorException {


       PreparedStatement preparedStatement = null;

       ResultSet resultSet = null;

       Vector vectorAuxiliarSecciones = new Vector();

       Vector secciones = new Vector();


       try {

           // ORDER BY 8 sorts by the eighth selected column, idPadre. It sets both the order of
           // documents within a section and the order in which sections are first seen.
           String queryString =
                   "SELECT m.id,coalesce(l.text, 'Sin t\u00edtulo') as title,url,fecha,externo, seccion, coalesce(l.descripcion, '') as descripcion , idPadre, coalesce(lg.text, 'Sin t\u00edtulo') as titleseccion" +
                   " FROM (( "+nombreEsquema +"documentoseccion miam join " + nombreEsquema + "localedocumentoseccion lg on ((miam.id=lg.id) and (lg.lang = ? )) ) " +
                                             " join " + nombreEsquema + "documento m on ((m.seccion=miam.id) ) )" +
                                             " join " + nombreEsquema + "localedocumento l on ((m.id=l.id) and (l.lang = ? ))" +
                   " order by 8 ";





           preparedStatement = connection.prepareStatement(queryString);

           int i=1;

           // Both placeholders take the same locale: the first for section titles, the second for
           // document titles.
           preparedStatement.setString(i++, locale);
           preparedStatement.setString(i++, locale);


           resultSet = preparedStatement.executeQuery();

           i = 0;

           Long id ;
           String title;
           String url;
           Date fecha;
           boolean externo;
           Long idSeccion = null;
           String descripcion;
           Long idPadre = null;
           String titleSeccion;


           Vector vectorNombresSeccion= new Vector();
           Vector vectorDocumentosParciales= new Vector();

           while (resultSet.next()) {

               i = 1;

               id = new Long(resultSet.getLong(i++));
               title = resultSet.getString(i++);
               url = resultSet.getString(i++);
               fecha = resultSet.getDate(i++);
               externo = resultSet.getBoolean(i++);
               idSeccion = null;
               if(resultSet.getObject(i)!=null){
                   idSeccion = new Long(resultSet.getLong(i));
               }
               i++;
               descripcion = resultSet.getString(i++);
               idPadre = null;
               if(resultSet.getObject(i)!=null){
                   idPadre = new Long(resultSet.getLong(i));
               }
               i++;
               // titleseccion is the ninth column, after idPadre. Its 'Sin título' fallback
               // applies only when the joined text itself is NULL.
               titleSeccion = resultSet.getString(i++);

               // The first pass collects distinct section ids in the order they are first seen.
               // Vector.contains compares the Long objects with equals, so a repeated id is added
               // only once.
               if(!vectorNombresSeccion.contains(idSeccion)){
                   vectorNombresSeccion.add(idSeccion);
               }

              vectorAuxiliarSecciones.add(new DocumentoAuxiliarConSeccionVO(id, title,url,fecha,externo,descripcion,idPadre, idSeccion,titleSeccion));

           }


        // The second pass scans all rows once per section and matches on the long value. For
        // example, rows in sections 5, 3, 5 give ids [5, 3], then section 5 with two documents and
        // section 3 with one. Cost grows as sections times rows.
        for (int j=0; j<vectorNombresSeccion.size(); j++){

            Long idSeccion2 = (Long) vectorNombresSeccion.get(j);
            // Each section gets a new list, so sections never share a document Vector.
            vectorDocumentosParciales= new Vector();
            String titleSeccion2 = "Sin Nombre";

            for (i=0; i<vectorAuxiliarSecciones.size(); i++){
                DocumentoAuxiliarConSeccionVO macgVO = (DocumentoAuxiliarConSeccionVO) vectorAuxiliarSecciones.get(i);
                if(macgVO.getSeccion()!=null&&idSeccion2.longValue()==macgVO.getSeccion().longValue()){
                    // The title is taken from the last matching row and replaces the 'Sin Nombre'
                    // default.
                    titleSeccion2 = macgVO.getTitleSeccion();
                    vectorDocumentosParciales.add(macgVO);
                }

            }
            secciones.add(new DocumentoSeccionVO(idSeccion2,titleSeccion2,vectorDocumentosParciales));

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
