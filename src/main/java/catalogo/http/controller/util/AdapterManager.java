package catalogo.http.controller.util;

import catalogo.http.view.iVO.LayerIVO;
import catalogo.http.view.iVO.MetadataIVO;
import catalogo.http.view.iVO.StyleIVO;
import catalogo.model.core.VO.MetadataVO;
import catalogo.model.core.VO.NamedLayerVO;
import catalogo.model.core.VO.NamedStyleVO;
import catalogo.model.core.VO.UserLayerVO;
import catalogo.model.core.VO.UserStyleVO;

import java.util.Vector;

/**
 *Adapta los distintos VO de catalogo.model a IVOs. En los casos en que los 
 *NamedLayerIVO y NamedStyleIVO tengan el mismo formato que el VO los metodos seran
 * simples modificaciones en la estructura del formulario y si existe atributo xml 
 *se proporcionará el texto del XML mediante una transformación que se aplica sobre él
 */
public final class AdapterManager {

	/**
	 * Constructor privado para evitar que se instancien objetos de la clase.
	 */
	private AdapterManager() {
	}

	public static MetadataIVO adaptMetadataToIVO(
		MetadataVO metadataVO	
	) {
		//Metodo que adaptará un MetadataVO a su correspondiente IVO
		//debe realizar la transformación del XML 
		System.out.println("XML TRANSFORMADO:"+(new TraductorXML_HTML()).traduct(metadataVO.getXML(),null,null));
		// The IVO holds the translated text, not the raw XML, under the same metadata id.
		return (new MetadataIVO(metadataVO.getIdMetadata(),(new TraductorXML_HTML()).traduct(metadataVO.getXML(),null,null)));
	}

	/**
	 * Named styles get no title or abstract, are never default, and are typed "named", so StyleIVO
	 * shows them by name.
	 */
	public static StyleIVO adaptNamedStyleToIVO(
		NamedStyleVO styleVO	
	) {
		//Este metodo debe recibir un NamedStyleVO y lo adaptará a un StyleIVO
		return (new StyleIVO(styleVO.getName(),"","",false,styleVO.getIdMetadata(),"named"));
	}

	/**
	 * Typed "user", so StyleIVO.getTitle and toString return the title given here.
	 */
	public static StyleIVO adaptUserStyleToIVO(
		UserStyleVO styleVO	
	) {
		//Este metodo debe recibir un UserStyleVO y lo adaptará a un StyleIVO
		return (new StyleIVO(styleVO.getName(),styleVO.getTitle(),styleVO.getAbstractText(),styleVO.getIsDefault(),styleVO.getIdMetadata(),"user"));
	}

	/**
	 * Same rule for layers: "named" layers show by name, and the parent name is kept alongside it.
	 */
	public static LayerIVO adaptNamedLayerToIVO(
		NamedLayerVO layerVO	
	) {
		//Este metodo debe recibir un NamedLayerVO y lo adaptará a un LayerIVO
		return (new LayerIVO(layerVO.getName(),"","",layerVO.getIdMetadata(),"named",layerVO.getParentName()));
	}

	public static LayerIVO adaptUserLayerToIVO(
		UserLayerVO layerVO	
	) {
		//Este metodo debe recibir un UserLayerVO y lo adaptará a un LayerIVO
		
		return (new LayerIVO(layerVO.getName(),layerVO.getTitle(),layerVO.getAbstractText(),layerVO.getIdMetadata(),"user",layerVO.getParentName()));
	}

	//Reordena los elementos leidos por columnas para recorrerlos por filas
	public static Vector trasponerVector(	Vector vectorIni, int num_columnas, int tam_columnas){
		// Input is read column by column, and output goes row by row. Example: 3 columns of 2,
		// [a,b,c,d,e,f] gives [a,c,e,b,d,f]. Indexes past the end are skipped, so a short last
		// column gives shorter rows. Elements beyond num_columnas*tam_columnas are dropped.
		int longitudIni = vectorIni.size();
		Vector vectorRes = new Vector();
		int i,j;
		for( i=0; i < tam_columnas; i++){
			for( j=0; j < num_columnas; j++)
				if( (i+j*tam_columnas) < longitudIni ){
					vectorRes.add(vectorIni.get(i+j*tam_columnas));
				}
		}
		return vectorRes;
	}

}
