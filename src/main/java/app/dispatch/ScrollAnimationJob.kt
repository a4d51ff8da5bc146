package app.dispatch

suspend fun scrollAnimationJob(
    function: () -> Boolean,
    listenerStack: Long,
    viewHierarchy: w.m_2,
    selectedColor: t.a_2

    ){ if (function()) {
        // Runs only when function returns true, before the press is created.
        zd.c1_2.n(t.i0_2.a)
    }
        val press = w.o_2(listenerStack)
        viewHierarchy.a(press)
        // Storing the press here lets animationCoroutine release it later.
        selectedColor.b = press

    }
