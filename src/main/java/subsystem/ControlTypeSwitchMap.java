/*
 * Builds two lookup tables indexed by ControlType2 ordinal, each sized to the enum's constant
 * count and filled identically: CONTROL maps to 1, CONTROL_ONE to 2, CONTROL_TWO to 3 and
 * CONTROL_DISPEL to 4, while any other constant keeps the default 0. Both tables are filled once,
 * when the class is initialized.
 */
package subsystem;

import app.selbelia.ControlType2;

/**
 * ControlType 各枚举值到 switch 分支序号的映射表。
 */
public final class ControlTypeSwitchMap {
    public static final int[] $SwitchMap$control$ControlType = new int[ControlType2.values().length];
    public static final int[] $SwitchMap$control$ControlType$;

    static {
        ControlType2 control = ControlType2.CONTROL;
        $SwitchMap$control$ControlType[control.ordinal()] = 1;
        ControlType2 controlOne = ControlType2.CONTROL_ONE;
        $SwitchMap$control$ControlType[controlOne.ordinal()] = 2;
        ControlType2 controlTwo = ControlType2.CONTROL_TWO;
        $SwitchMap$control$ControlType[controlTwo.ordinal()] = 3;
        ControlType2 controlDispel = ControlType2.CONTROL_DISPEL;
        $SwitchMap$control$ControlType[controlDispel.ordinal()] = 4;
        $SwitchMap$control$ControlType$ = new int[ControlType2.values().length];
        $SwitchMap$control$ControlType$[control.ordinal()] = 1;
        $SwitchMap$control$ControlType$[controlOne.ordinal()] = 2;
        $SwitchMap$control$ControlType$[controlTwo.ordinal()] = 3;
        $SwitchMap$control$ControlType$[controlDispel.ordinal()] = 4;
    }
}
