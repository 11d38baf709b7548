package catalogo.model.core.EielVO;

import java.io.Serializable;
import java.sql.Date;

/**
 * Value Object que modela una actualización: su nombre y su fecha.
 * 
 */

public class ActualizacionVO implements Serializable {
	private String nombre;
	private Date fecha;
	
	public String getNombre() {
		return nombre;
	}
	public Date getFecha() {
		return fecha;
	}
	
	public ActualizacionVO(String _nombre, Date _fecha)
	{
		this.nombre = _nombre;
		this.fecha = _fecha;
	}

}
