/*
 * Reads and writes one element of an indexed bean property through the descriptor's indexed read
 * and write methods, taking the index from a second property manager. getProperty returns
 * getResult() only when invokeMethod reports success, and null otherwise. setProperty treats a
 * null index as 0, while getProperty passes a null index through unchanged.
 */
package oracle.forms.beans;

import java.beans.IndexedPropertyDescriptor;
import java.lang.reflect.Method;

import oracle.forms.ui.BeanManager;

public class IndexedPropertyPM
  extends MethodHelperPM
{
  private Method mRead;
  private Method mWrite;
  private PropertyManager mIndexPM;

  public IndexedPropertyPM(BeanManager manager,
                           IndexedPropertyDescriptor mIndexPD,
                           PropertyManager mIndexPM,
                           Class aClass) {
    super(manager, aClass);
    this.mIndexPM = mIndexPM;
    this.mRead = mIndexPD.getIndexedReadMethod();
    this.mWrite = mIndexPD.getIndexedWriteMethod();
  }

  public Object getProperty() {
    Object[] args = new Object[] { (Integer)mIndexPM.getProperty() };
    if (invokeMethod(mRead, args)) {
      return getResult();
    }
    return null;
  }

  public boolean setProperty(Object value) {
    Integer key = (Integer)mIndexPM.getProperty();
    if (key == null) {
      key = 0;
    }
    Object[] args = new Object[] { key , value };
    return invokeMethod(mWrite, args);
  }
}
