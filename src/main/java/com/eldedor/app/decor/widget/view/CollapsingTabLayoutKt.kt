package com.eldedor.app.decor.widget.view
