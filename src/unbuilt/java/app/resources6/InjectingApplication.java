package app.resources6;

import com.evrolor.talretor.TalretorApplication;

public abstract class InjectingApplication extends q8.b_2 implements c00.c_2 {

  public boolean injected = false;

  /**
   * The supplier builds the application component with this application as module argument; it
   * runs only when the manager asks for it.
   */
  public final a00.d_2 componentManager =
      new a00.d_2(
          new a00.f_2() {
            @Override
            public Object get() {
              return AppComponents.builder()
                  .applicationModule(new b00.a_2(InjectingApplication.this))
                  .build();
            }
          });

  @Override
  public final a00.d_2 f1() {
    return componentManager;
  }

  /**
   * The flag is set before injecting so a second call skips injection even if the first one threw.
   */
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) s0()).inject((TalretorApplication) c00.e_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so injected fields are set before the superclass
    // startup code runs.
    injectIfNeeded();
    super.onCreate();
  }

  @Override
  public final Object s0() {
    return f1().s0();
  }
}
