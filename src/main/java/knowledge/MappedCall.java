package knowledge;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One call of a known rule: the terminal id as key and the call name as value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MappedCall {

	@XmlAttribute
	private int key;
	@XmlAttribute
	private String value;

	public MappedCall() {
	}

	public MappedCall(int _key, String _value) {
		this.key = _key;
		this.value = _value;
	}

	public int getKey() {
		return key;
	}

	public String getValie() {
		return value;
	}

	@Override
	public String toString() {
		return key + ":" + value;
	}
}
