package lg

typealias b_2 = app.jalvolia.b_2
typealias j_2 = app.jalvolia.j_2
