/*
 * The contract InjectingApplication casts its component to, so it can inject TalretorApplication
 * once at startup.
 */
package app.resources6;

import com.evrolor.talretor.TalretorApplication;

public interface ApplicationInjector {
  void inject(TalretorApplication talretorApplication);
}
