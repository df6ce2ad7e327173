/*
 * Stand-in for the XML helper of the ieg.util library, which no registry serves: it writes and
 * reads one object as XML with JAXB.
 */
package ieg.util.xml;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class JaxbMarshaller {

	/**
	 * Writes the object as formatted XML into the file.
	 */
	public static void save(String _file, Object _o) {
		try {
			Marshaller m = JAXBContext.newInstance(_o.getClass()).createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.marshal(_o, new File(_file));
		} catch (JAXBException e) {
			throw new IllegalStateException("cannot save " + _file, e);
		}
	}

	/**
	 * Reads an object of the given class from the XML file.
	 */
	public static Object load(String _file, Class<?> _c) {
		try {
			return JAXBContext.newInstance(_c).createUnmarshaller().unmarshal(new File(_file));
		} catch (JAXBException e) {
			throw new IllegalStateException("cannot load " + _file, e);
		}
	}
}
